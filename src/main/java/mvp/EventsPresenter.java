package mvp;

import android.location.Location;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvidex.ahf.network.VolleyRequestHandler;
import com.dorvidex.ahf.network.WebConstants;
import com.dorvidex.ahf.network.request.EventsRequest;
import com.dorvidex.ahf.network.request.StateRequest;
import com.dorvidex.ahf.network.response.EventsResponse;
import com.dorvidex.ahf.network.response.StateResponse;
import com.dorvidex.ahf.ui.base.BaseApplication;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

import app.model.Event;
import app.util.FileUtils;
import util.AppServiceLocator;
import util.DateUtils;

/**
 * Loads the states of the filter and the events, and builds the event list with month headers.
 */
public class EventsPresenter {

    private static final String SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    private EventsView view;

    public EventsPresenter(EventsView view) {
        this.view = view;
    }

    /**
     * States come from state.txt when the sync wrote it, else from the server.
     */
    public void loadServices() {
        String cached = FileUtils.readFile(BaseApplication.getAppContext(), "state.txt");
        if (!TextUtils.isEmpty(cached)) {
            view.onServicesLoaded(new GsonBuilder().create().fromJson(cached, StateResponse.class).getStateList());
            return;
        }

        VolleyRequestHandler.getInstance().addRequest(new StateRequest(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }, new StateRequest.OnRequestCompleteListener() {
            @Override
            public void onRequestCompleted(StateResponse response) {
                view.onServicesLoaded(response.getStateList());
            }
        }));
    }

    /**
     * Requests the events of the selected state ids (all states when none is selected).
     */
    public void loadEvents(HashMap<Integer, String> selected, Location location) {
        String url = WebConstants.EVENTS_LIST_URL + String.format(WebConstants.EVENTS_FILTER, TextUtils.join(",", selected.keySet()));

        VolleyRequestHandler.getInstance().addRequest(new EventsRequest(url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onError(error);
            }
        }, new EventsRequest.OnRequestCompleteListener() {
            @Override
            public void onRequestCompleted(EventsResponse response) {
                // Both views read each event's date (day, date, month), which parseStartDate fills.
                // The calendar reads the events from the service locator
                if (response.getEventsList() != null) {
                    for (Event event : response.getEventsList()) {
                        event.parseStartDate(SERVER_FORMAT);
                    }
                }
                AppServiceLocator.getInstance().setEvents(response.getEventsList());
                view.onEventsLoaded(response.getEventsList());
            }
        }));
    }

    /**
     * Shows an event spanning several days once on each day, in date order, with a flagged
     * header row titled with the month before the first event of each month.
     */
    public void displayEvents(ArrayList<Event> events) {
        ArrayList<Event> days = new ArrayList<>();
        if (events != null) {
            for (Event event : events) {
                ArrayList<Date> dates = event.getStartDateTime() == null || event.getEndDateTime() == null ? new ArrayList<Date>()
                        : event.getDatesBetween(event.getStartDateTime(), event.getEndDateTime());
                if (dates.size() > 1) {
                    for (Date date : dates) {
                        days.add(event.copyWithDate(date));
                    }
                } else if (event.parseStartDate(SERVER_FORMAT) != null) {
                    days.add(event);
                }
            }
        }

        Collections.sort(days, new Comparator<Event>() {
            @Override
            public int compare(Event a, Event b) {
                return a.parseStartDate(SERVER_FORMAT).compareTo(b.parseStartDate(SERVER_FORMAT));
            }
        });

        ArrayList<Event> list = new ArrayList<>();
        String month = null;
        for (Event event : days) {
            Date date = event.parseStartDate(SERVER_FORMAT);
            if (!event.getMonthYearShort().equals(month)) {
                month = event.getMonthYearShort();
                Event header = new Event();
                header.setFlagged(true);
                header.setDate(date);
                header.setTitle(DateUtils.formatDate(date, "MMMM yyyy"));
                list.add(header);
            }
            list.add(event);
        }

        view.showEvents(list);
    }
}
