/*
 * Events screen callbacks: errors, loaded events, the built list with month headers, loaded states
 * and the loading indicator.
 */
package mvp;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import app.base.Navigator;
import app.model.Event;
import app.model.StateRecord;

public interface EventsView extends Navigator {
    void onError(VolleyError error);
    void onEventsLoaded(ArrayList<Event> events);
    void showEvents(ArrayList<Event> events);
    void onServicesLoaded(ArrayList<StateRecord> records);
    void showLoading(boolean show);
}
