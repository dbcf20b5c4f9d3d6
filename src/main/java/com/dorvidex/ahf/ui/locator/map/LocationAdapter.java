/*
 * Shows a filterable list of service locations. setAllItems supplies the source list. The filter
 * keeps each location whose address contains the typed text, ignoring case. publishResults stores
 * the matches in filteredItems, copies them into the base ArrayAdapter, refreshes the view and
 * tells the listener. getCount, getItem and getView all read filteredItems, not the base adapter's
 * own list, so the rows are whatever the last published filter left there. Before any filter has
 * run, that list is empty.
 */
package com.dorvidex.ahf.ui.locator.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ahf.myahfapp.R;

import java.util.ArrayList;
import java.util.List;

import app.model.ServiceLocation;

public class LocationAdapter extends ArrayAdapter<ServiceLocation> {
    /**
     * Row layout kept so getView can inflate it itself.
     */
    private int layoutResId;
    private Context context;
    private List<ServiceLocation> filteredItems;
    /**
     * The filter searches this list. setAllItems replaces the reference rather than copying the
     * elements.
     */
    private ArrayList<ServiceLocation> allItems = new ArrayList<ServiceLocation>();

    /**
     * Called at the end of every publishResults, so it must not be null.
     */
    private FilterResultListener listener;

    Filter filter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            ServiceLocation model = (ServiceLocation) resultValue;
            return model.getAddress();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint returns an empty FilterResults, with null values and a count of 0.
            // publishResults then keeps the current filteredItems and passes null to the listener.
            if (constraint != null) {
                // Runs on a worker thread: the matches go into a new list, which publishResults
                // hands to the adapter on the UI thread.
                ArrayList<ServiceLocation> matches = new ArrayList<>();
                for (ServiceLocation model : allItems) {
                    // Both sides are lowercased. For example, typing "Main" matches an address
                    // such as "12 main st".
                    if (model.getAddress().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        matches.add(model);
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = matches;
                filterResults.count = matches.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<ServiceLocation> filtered = (ArrayList<ServiceLocation>) results.values;
            if (filtered != null) {
                filteredItems = filtered;
            }
            // With zero matches, filteredItems has already become the empty list, so getCount
            // returns 0. The base adapter is not cleared, but it is never read for display.
            if (results.count > 0) {
                clear();
                for (ServiceLocation item : filtered) {
                    add(item);
                }
            }
            notifyDataSetChanged();
            listener.onFilterResults(filtered);
        }
    };

    public LocationAdapter(@NonNull Context context, int resource, FilterResultListener listener) {
        super(context, resource);
        this.layoutResId = resource;
        this.context = context;
        this.listener = listener;
        filteredItems = new ArrayList<>();
    }

    @Nullable
    @Override
    public ServiceLocation getItem(int position) {
        // Indexes the filtered list, so position must be below getCount.
        return filteredItems.get(position);
    }

    /**
     * Does not re-run the filter. New items only appear after the next filter pass.
     */
    public void setAllItems(ArrayList<ServiceLocation> allItems) {
        this.allItems = allItems;
    }

    @Override
    public int getCount() {
        return filteredItems.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi;
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(layoutResId, parent, false);
        }
        TextView txtAddress = v.findViewById(R.id.location_address);
        // If the list is empty, the row is returned without its text or separator being set.
        if (filteredItems != null && !filteredItems.isEmpty()) {
            ServiceLocation location = filteredItems.get(position);
            txtAddress.setText(location.getAddress());
            View separator = v.findViewById(R.id.separator);
            // The separator shows on every row but the last. With 3 items, rows 0 and 1 show it
            // and row 2 hides it. INVISIBLE keeps the row height unchanged.
            if (position < (filteredItems.size() - 1)) {
                separator.setVisibility(View.VISIBLE);
            } else {
                separator.setVisibility(View.INVISIBLE);
            }
        }
        return v;
    }

   /**
    * Receives the list from each filter pass. The list is null when the filter ran with a null
    * constraint.
    */
   interface FilterResultListener{
        void onFilterResults(ArrayList<ServiceLocation> filtered);
    }
}
