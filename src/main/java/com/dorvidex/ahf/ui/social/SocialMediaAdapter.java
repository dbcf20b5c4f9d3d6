/*
 * Binds a list of CountedItem to rows inflated from social_media_item, showing each item's name in
 * a medium Helvetica typeface beside its icon. A tap on a row is reported to OnItemClickListener
 * with the item at that row. The constructor keeps the list reference it is given, and
 * getItemCount reads its current size.
 */
package com.dorvidex.ahf.ui.social;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ahf.myahfapp.R;

import app.ui.UiHelper;

import java.util.ArrayList;

import app.model.CountedItem;

public class SocialMediaAdapter extends RecyclerView.Adapter<SocialMediaAdapter.SocialMediaViewHolder> {
    /**
     * The empty list is only a default, because the constructor always replaces it with its
     * argument.
     */
    private ArrayList<CountedItem> items = new ArrayList<>();
    private OnItemClickListener listener;

    private Context context;
    public SocialMediaAdapter(Context context, ArrayList<CountedItem> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder( SocialMediaViewHolder holder, int position) {
        CountedItem countedItem = items.get(position);
        holder.titleView.setText(countedItem.getName());

        // The typeface is fetched through UiHelper on every bind rather than once per holder.
        Typeface font = UiHelper.getHelveticaMediumTypeface(context);
        holder.titleView.setTypeface(font);
        holder.iconView.setImageResource(countedItem.getIconRes());
    }

    @Override
    public SocialMediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SocialMediaViewHolder(LayoutInflater.from(context).inflate(R.layout.social_media_item,parent,false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SocialMediaViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        ImageView iconView;

        public SocialMediaViewHolder( View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            iconView = (ImageView) itemView.findViewById(R.id.icon);

            // One listener is set per holder when it is created. It reads the position at click
            // time, so a recycled holder reports the item it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(items.get(getAdapterPosition()));
                }
            });
        }
    }

    /**
     * Receives the CountedItem of the tapped row; AHFSocialActivity implements it.
     */
    public interface OnItemClickListener {
        void onItemClick(CountedItem countedItem);
    }
}
