/*
 * Binds a list of drawer items to RecyclerView rows, each showing the item's name in the UiHelper
 * typeface and its icon. A tapped row's item is reported to the listener given at construction.
 */
package navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ahf.myahfapp.R;

import java.util.List;

import app.model.IconItem;
import app.ui.UiHelper;

/**
 * Drawer rows: icon and name of each item; a tapped row goes to the listener.
 */
public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    /**
     * Kept as passed in and read on every bind and every click, so rows reflect this list as it is
     * at that moment.
     */
    private final List<IconItem> items;
    private final OnItemClickListener listener;

    public NavigationAdapter(LayoutInflater inflater, List<IconItem> items, OnItemClickListener listener) {
        this.inflater = inflater;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        return new ViewHolder(inflater.inflate(R.layout.navigation_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        IconItem item = items.get(position);
        holder.title.setText(item.getName());
        // The typeface is looked up again on every bind, using the inflater's context.
        holder.title.setTypeface(UiHelper.getHelveticaMediumTypeface(inflater.getContext()));
        holder.icon.setImageResource(item.getIconRes());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onNavigationItemClicked(IconItem item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            icon = itemView.findViewById(R.id.icon);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is looked up by the holder's current adapter position at tap time,
                    // not by the position it was bound at.
                    listener.onNavigationItemClicked(items.get(getAdapterPosition()));
                }
            });
        }
    }
}
