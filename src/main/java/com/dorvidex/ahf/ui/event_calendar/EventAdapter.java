/*
 * Binds a list of Event objects to calendar_event_item rows in a RecyclerView, showing day, date,
 * month, title, location and time in two Helvetica weights. The owner hands rows in through
 * setEvents and must then call notifyDataSetChanged itself. A tap on a row is passed back as its
 * Event through OnEventClickListener.
 */
package com.dorvidex.ahf.ui.event_calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ahf.myahfapp.R;

import java.util.ArrayList;

import app.model.Event;
import app.ui.UiHelper;

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.EventViewHolder> {

    /**
     * Used to inflate rows, load the typefaces and read the event_time format string.
     */
    private Context context;

    /**
     * Starts empty, so getItemCount is 0 until setEvents is called; setEvents replaces this
     * reference rather than copying into it.
     */
    private ArrayList<Event> events = new ArrayList<>();

    private OnEventClickListener listener;

    public EventAdapter(Context context, OnEventClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, int position) {
        // Typefaces are looked up on every bind and applied to all six views: medium for day and
        // date, light for the other four.
        Typeface ft_m = UiHelper.getHelveticaMediumTypeface(context);
        Typeface ft_l = UiHelper.getHelveticaLightTypeface(context);

        holder.dayText.setTypeface(ft_m);
        holder.dateText.setTypeface(ft_m);

        holder.titleText.setTypeface(ft_l);
        holder.monthText.setTypeface(ft_l);
        holder.locationText.setTypeface(ft_l);
        holder.timeText.setTypeface(ft_l);

        Event event = events.get(position);

        holder.dayText.setText(event.getDayName());
        holder.dateText.setText(event.getDayNumber());
        holder.monthText.setText(event.getMonthName());
        holder.titleText.setText(event.getTitle());
        // Joins location and address with a comma and a space, so "Town Hall" and "1 Main St"
        // become "Town Hall, 1 Main St".
        holder.locationText.setText(event.getLocation() + ", " + event.getLocationAddress());
        // event_time is a format string filled with the start time first and the end time second.
        holder.timeText.setText(String.format(context.getString(R.string.event_time), event.getStartTime(), event.getEndTime()));

    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EventViewHolder(LayoutInflater.from(context).inflate(R.layout.calendar_event_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    /**
     * Sets events
     *
     * @param events Current events
     */
    public void setEvents(ArrayList<Event> events) {
        // Does not notify the RecyclerView, so the caller follows this with notifyDataSetChanged,
        // as EventCalendarFragment.refreshEventList does.
        this.events = events;
    }

    /**
     * Event row holder
     */
    public class EventViewHolder extends RecyclerView.ViewHolder {
        private TextView dayText;
        private TextView dateText;
        private TextView monthText;

        private TextView titleText;
        private TextView locationText;
        private TextView timeText;


        public EventViewHolder(View view) {
            super(view);

            dayText = view.findViewById(R.id.day);
            dateText = view.findViewById(R.id.date);
            monthText = view.findViewById(R.id.month);

            titleText = view.findViewById(R.id.event_title);
            locationText = view.findViewById(R.id.event_location);
            timeText = view.findViewById(R.id.event_time);

            // The holder is a non-static inner class, so this handler reads the adapter's current
            // events and listener. The position is looked up when the tap happens, not captured at
            // bind time.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // There is no position while the list is being changed
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onEventClick(events.get(getAdapterPosition()));
                    }
                }
            });
        }
    }

    public interface OnEventClickListener {
        void onEventClick(Event event);
    }
}
