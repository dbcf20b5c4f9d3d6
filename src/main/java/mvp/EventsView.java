package mvp;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import app.base.Navigator;
import app.model.Event;
import app.model.EventRecord;

public interface EventsView extends Navigator {
    void onError(VolleyError error);
    void onEventsLoaded(ArrayList<Event> events);
    void showEvents(ArrayList<Event> events);
    void onServicesLoaded(ArrayList<EventRecord> records);
    void showLoading(boolean show);
}
