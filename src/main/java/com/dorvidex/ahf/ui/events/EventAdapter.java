/*
 * Renders a list of Event objects as RecyclerView rows inflated from event_item, and reports row
 * taps through OnEventClickListener. setEvents replaces the list, and getItemCount,
 * onBindViewHolder and each holder's click handler all read that same list reference. A flagged
 * event is drawn as a month heading instead of a full event row.
 */
package com.dorvidex.ahf.ui.events;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Event;

import app.ui.UiHelper;

import com.ahf.myahfapp.R;

import java.util.ArrayList;

/**
 * Adapter class for Events List
 */
public class EventAdapter extends RecyclerView.Adapter<EventAdapter.EventViewHolder> {

    /**
     * Used for inflation, typeface lookup and the event_time format string.
     */
    private Context context;
    /**
     * Starts as an empty list so getItemCount returns 0 before setEvents is called.
     */
    private ArrayList<Event> events = new ArrayList<>();
    /**
     * Receives the tapped Event from each holder's click handler.
     */
    private OnEventClickListener listener;

    public EventAdapter(Context context, OnEventClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // applies its layout params.
        return new EventViewHolder(LayoutInflater.from(context).inflate(R.layout.event_item, parent, false));
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, int position) {

        // Typefaces are set on every bind, so every recycled row carries them whatever it showed
        // before.
        Typeface mediumTypeface = UiHelper.getHelveticaMediumTypeface(context);
        Typeface lightTypeface = UiHelper.getHelveticaLightTypeface(context);

        holder.dayView.setTypeface(mediumTypeface);
        holder.dateView.setTypeface(mediumTypeface);

        holder.titleView.setTypeface(lightTypeface);
        holder.monthView.setTypeface(lightTypeface);
        holder.locationView.setTypeface(lightTypeface);
        holder.timeView.setTypeface(lightTypeface);

        Event event = events.get(position);

        holder.dayView.setText(event.getDayName());

        holder.dateView.setText(event.getDayNumber());

        holder.monthView.setText(event.getMonthName());

        holder.titleView.setText(event.getTitle());

        // Location and address are joined with a comma, for example "Hall" and "1 Main St" give
        // "Hall, 1 Main St".
        holder.locationView.setText(event.getLocation() + ", " + event.getLocationAddress());

        // The event_time resource supplies the pattern; start time fills its first placeholder and
        // end time its second.
        holder.timeView.setText(String.format(context.getString(R.string.event_time), event.getStartTime(), event.getEndTime()));

        // Month as title
        if (event.isFlagged()) {
            // Flagged entries act as month separators, showing their title in the heading view and
            // hiding the event body. Both branches set both visibilities because rows are
            // recycled, so a row last used as a heading would otherwise keep its body hidden.
            holder.monthTitleView.setVisibility(View.VISIBLE);
            holder.itemLayout.setVisibility(View.GONE);
            holder.monthTitleView.setText(event.getTitle());
        } else {
            holder.monthTitleView.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Swaps the list reference without notifying the adapter, so the caller must call a notify
     * method for the RecyclerView to redraw.
     */
    public void setEvents(ArrayList<Event> events) {
        this.events = events;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    /**
     * Called with the Event at the tapped row's current adapter position.
     */
    public interface OnEventClickListener {
        void onEventClicked(Event event);
    }

    /**
     * Looks up the row's views once at creation so binding does no findViewById calls; it is an
     * inner class so its click handler can reach events and listener.
     */
    public class EventViewHolder extends RecyclerView.ViewHolder {

        private TextView dayView;
        private TextView dateView;

        private TextView monthView;
        private TextView titleView;
        private TextView monthTitleView;
        private TextView locationView;
        private TextView timeView;

        private View itemLayout;

        public EventViewHolder(View itemView) {
            super(itemView);
            dayView = itemView.findViewById(R.id.day);
            dateView = itemView.findViewById(R.id.date);

            monthView = itemView.findViewById(R.id.month);
            titleView = itemView.findViewById(R.id.event_title);
            locationView = itemView.findViewById(R.id.event_location);
            timeView = itemView.findViewById(R.id.event_time);
            monthTitleView = itemView.findViewById(R.id.month_title);
            itemLayout = itemView.findViewById(R.id.event_item_layout);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There is no position while the list is being changed
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // The position is read at tap time rather than kept from bind, so it
                        // matches the current list after items move.
                        listener.onEventClicked(events.get(getAdapterPosition()));
                    }
                }
            });
        }
    }
}
