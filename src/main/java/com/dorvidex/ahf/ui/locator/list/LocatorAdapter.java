/*
 * Shows a list of ServiceLocation entries as rows with name, address, phone and an open or closed
 * status, and passes the location of a tapped row to the listener given at construction. The list
 * starts empty and is replaced as a whole by setLocations, which does not notify RecyclerView, so
 * the caller must call notifyDataSetChanged afterwards. A null list is treated as zero rows.
 */
package com.dorvidex.ahf.ui.locator.list;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ahf.myahfapp.R;

import app.model.ServiceLocation;
import app.ui.UiHelper;

import java.util.ArrayList;

public class LocatorAdapter extends RecyclerView.Adapter<LocatorAdapter.LocatorViewHolder> {

    private ArrayList<ServiceLocation> locations = new ArrayList<>();
    private Context context;
    private LocatorAdapter.OnLocatorClickListener listener;

    public LocatorAdapter(Context context, LocatorAdapter.OnLocatorClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(LocatorViewHolder holder, int position) {
        // The same medium typeface is applied to all four text views on every bind, so recycled
        // rows always match.
        Typeface typeface = UiHelper.getHelveticaMediumTypeface(context);
        holder.nameView.setTypeface(typeface);
        holder.addressView.setTypeface(typeface);
        holder.phoneView.setTypeface(typeface);
        holder.statusView.setTypeface(typeface);
        // The position is always below getItemCount, so it indexes the current list directly.
        ServiceLocation location = locations.get(position);
        holder.nameView.setText(location.getName());
        holder.addressView.setText(location.getAddress());
        holder.phoneView.setText(location.getPhone());
        // Both branches set the text and the left drawable, so a recycled holder never keeps the
        // previous row's status. Zeros leave the other three drawable slots empty.
        if (location.isOpen()) {
            holder.statusView.setText(context.getString(R.string.currently_open));
            holder.statusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_locator_status_open, 0, 0, 0);
        } else {
            holder.statusView.setText(context.getString(R.string.currently_closed));
            holder.statusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_locator_status_closed, 0, 0, 0);
        }
    }

    @Override
    public LocatorAdapter.LocatorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed so the item's layout params resolve, but attachToRoot is false
        // because RecyclerView adds the view itself.
        return new LocatorAdapter.LocatorViewHolder(LayoutInflater.from(context).inflate(R.layout.locator_list_item,
                viewGroup, false));
    }

    /**
     * Stores the given list reference as is; null is accepted and yields no rows.
     */
    public void setLocations(ArrayList<ServiceLocation> locations) {
        this.locations = locations;
    }

    @Override
    public int getItemCount() {
        // A null list gives 0, so setLocations(null) shows an empty list instead of throwing.
        return locations != null ? locations.size() : 0;
    }

    /**
     * Inner, not static, so the click handler can read the adapter's current list and listener.
     */
    public class LocatorViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView addressView;
        private TextView phoneView;
        private TextView statusView;

        public LocatorViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every bind.
            nameView = (TextView) itemView.findViewById(R.id.center_name);
            addressView = (TextView) itemView.findViewById(R.id.address);
            phoneView = (TextView) itemView.findViewById(R.id.phone);
            statusView = (TextView) itemView.findViewById(R.id.is_opened);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list is read at click time, so the position maps into whichever list is
                    // current. There is none while the list is being refreshed.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // The listener from the constructor is used here, so a null listener would
                        // throw on the first tap.
                        listener.onLocationSelected(locations.get(getAdapterPosition()));
                    }
                }
            });
        }
    }

    /**
     * @see LocatorListFragment
     */
    public interface OnLocatorClickListener {
        void onLocationSelected(ServiceLocation location);
    }
}
