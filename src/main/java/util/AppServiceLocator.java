package util;

import android.content.Context;

import com.dorvidex.ahf.network.WebConstants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.model.Choice;
import app.model.Event;
import app.model.StateRecord;
import app.model.ServiceLocation;
import app.model.UserPrefs;
import app.model.UserProfile;

/**
 * Process-wide state shared between screens: the user session, the signed-in profile, the latest
 * published version, locator and calendar data. Created by the Application at start.
 */
public class AppServiceLocator {
    private static AppServiceLocator instance;

    private final Context context;
    private final UserPrefs userPrefs;
    private UserProfile currentUser;
    private String latestVersion;
    private ArrayList<ServiceLocation> locations;
    private ArrayList<Event> events;
    private ArrayList<Date> eventDates;
    private Date selectedDate;
    private Calendar currentMonth;
    private ArrayList<Choice> serviceChoices = new ArrayList<>();

    private AppServiceLocator(Context context) {
        this.context = context;
        userPrefs = new UserPrefs(context);
    }

    public static void init(Context context) {
        instance = new AppServiceLocator(context);
    }

    public static AppServiceLocator getInstance() {
        return instance;
    }

    public UserPrefs getUserPrefs() {
        return userPrefs;
    }

    /**
     * Ends the session and drops the cached profile. The device token stays so the caller can
     * unregister it afterwards.
     */
    public void logout() {
        clearSession();
        context.deleteFile("LoggedInRegisteredUser.txt");
    }

    public void clearSession() {
        currentUser = null;
        userPrefs.clearSession();
    }

    public UserProfile getCurrentUser() {
        return currentUser;
    }

    /**
     * Keeps the profile and marks the session as a logged-in registered user.
     */
    public void saveUser(UserProfile user) {
        currentUser = user;
        userPrefs.setLoggedIn(true);
        userPrefs.setRegistered(true);
        userPrefs.setGuest(false);
        userPrefs.setUserName(user.getFullName());
        userPrefs.setUserId(user.getEmail());
        userPrefs.setSubscribed(user.isSubscribed());
        userPrefs.setSubscriberId(user.getSubscribedCode());
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public ArrayList<ServiceLocation> getLocations() {
        return locations;
    }

    public void setLocations(ArrayList<ServiceLocation> locations) {
        this.locations = locations;
    }

    public ArrayList<Event> getEvents() {
        return events;
    }

    public void setEvents(ArrayList<Event> events) {
        this.events = events;
    }

    public ArrayList<Date> getEventDates() {
        return eventDates;
    }

    public void setEventDates(ArrayList<Date> eventDates) {
        this.eventDates = eventDates;
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(Date selectedDate) {
        this.selectedDate = selectedDate;
    }

    public void setCurrentMonth(Calendar currentMonth) {
        this.currentMonth = currentMonth;
    }

    /**
     * Turns the state records into filter choices: first the user-location filter, then one per
     * state, labelled with its name and counted with its id.
     */
    public void saveServiceRecords(ArrayList<StateRecord> records) {
        ArrayList<Choice> choices = new ArrayList<>();
        choices.add(new Choice(WebConstants.EVENT_LOCATION_FILTER, false));
        if (records != null) {
            for (StateRecord record : records) {
                Choice choice = new Choice(record.getState(), false);
                choice.setId(record.getStateId());
                choices.add(choice);
            }
        }
        serviceChoices = choices;
    }

    public ArrayList<Choice> getServiceChoices() {
        return serviceChoices;
    }

    public void setServiceChoices(ArrayList<Choice> serviceChoices) {
        this.serviceChoices = serviceChoices;
    }
}
