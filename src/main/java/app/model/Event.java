/*
 * Models an event read from JSON by Gson and adds helpers that derive display text and dates from
 * it. The mapped fields hold dates as strings, while the unannotated date field holds the concrete
 * day this instance stands for. copyWithDate clones an event onto another day, and getDatesBetween
 * lists each day in a span. The day, month and short month-year getters format date, so setDate,
 * copyWithDate or parseStartDate must set it first.
 */
package app.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Event implements Serializable, Cloneable {

    @Expose
    @SerializedName("Description")
    private String description;
    @Expose
    @SerializedName("EndDate")
    private String endDate;
    /**
     * dayName, dayNumber and monthName are rewritten from date on every getter call, so they hold
     * no state of their own.
     */
    private String dayName;
    private String dayNumber;
    /**
     * The concrete day this instance represents, separate from the startDate string;
     * parseStartDate fills it only while it is still null.
     */
    private Date date;
    @Expose
    @SerializedName("EventTitle")
    private String title;
    /**
     * flagged has no JSON mapping annotation and changes only through setFlagged.
     */
    private boolean flagged;
    @Expose
    @SerializedName("ImagePath")
    private String imagePath;
    @Expose
    @SerializedName("IsAllDayEvent")
    private boolean allDay;
    @Expose
    @SerializedName("IsRepeatingEvent")
    private boolean repeating;
    @Expose
    @SerializedName("Location")
    private String location;
    @Expose
    @SerializedName("LocationAddress")
    private String locationAddress;
    @Expose
    @SerializedName("LocationId")
    private int locationId;
    private String monthName;
    @Expose
    @SerializedName("Organiser")
    private String organiser;
    /**
     * The JSON key is spelled OriganiserId and must stay as written to match the payload.
     */
    @Expose
    @SerializedName("OriganiserId")
    private int organiserId;
    @Expose
    @SerializedName("OrganiserEmail")
    private String organiserEmail;
    @Expose
    @SerializedName("OrganiserPhone")
    private String organiserPhone;
    @Expose
    @SerializedName("Categories")
    private String categories;
    @Expose
    @SerializedName("StartDate")
    private String startDate;
    @Expose
    @SerializedName("StateId")
    private String stateId;
    @Expose
    @SerializedName("TimeCommand")
    private String timeCommand;
    @Expose
    @SerializedName("UserEmail")
    private String userEmail;

    @Expose
    @SerializedName("UserName")
    private String userName;

    @Expose
    @SerializedName("WebLinkUrl")
    private String webLink;
    @Expose
    @SerializedName("NoOfVolunteers")
    private int volunteerCount;

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public void setVolunteerCount(int volunteerCount) {
        this.volunteerCount = volunteerCount;
    }

    public void setOrganiser(String organiser) {
        this.organiser = organiser;
    }

    public void setOrganiserEmail(String organiserEmail) {
        this.organiserEmail = organiserEmail;
    }

    public void setOrganiserPhone(String organiserPhone) {
        this.organiserPhone = organiserPhone;
    }

    public void setOrganiserId(int organiserId) {
        this.organiserId = organiserId;
    }

    public void setRepeating(boolean repeating) {
        this.repeating = repeating;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public void setTimeCommand(String timeCommand) {
        this.timeCommand = timeCommand;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    /**
     * Copies the listed fields into a new Event and gives it the supplied date. allDay and flagged
     * are not copied, so the copy has both false; its day and month strings are recomputed from
     * the new date when read.
     */
    public Event copyWithDate(Date date) {
        Event event = new Event();
        event.setTitle(title);
        event.setDescription(description);
        event.setOrganiserId(organiserId);
        event.setOrganiser(organiser);
        event.setOrganiserPhone(organiserPhone);
        event.setOrganiserEmail(organiserEmail);
        event.setLocationId(locationId);
        event.setLocation(location);
        event.setLocationAddress(locationAddress);
        event.setStartDate(startDate);
        event.setEndDate(endDate);
        event.setUserEmail(userEmail);
        event.setUserName(userName);
        event.setVolunteerCount(volunteerCount);
        event.setCategories(categories);
        event.setTimeCommand(timeCommand);
        event.setImagePath(imagePath);
        event.setRepeating(repeating);
        event.setWebLink(webLink);
        event.setStateId(stateId);
        event.setDate(date);
        return event;
    }

    public String getDayNumber() {
        dayNumber = util.DateUtils.formatDate(date, "dd");
        return dayNumber;
    }

    public String getDayName() {
        dayName = util.DateUtils.formatDate(date, "EEE");
        return dayName;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return util.DateUtils.formatDateString(endDate, "hh:mm a");
    }

    /**
     * Parses startDate only the first time; once date is set, later calls return it unchanged
     * whatever targetFormat is passed.
     */
    public Date parseStartDate(String targetFormat) {
        if (date == null) {
            date = util.DateUtils.parseDate(startDate, "yyyy-MM-dd'T'HH:mm:ss", targetFormat);
        }

        return date;
    }

    /**
     * Lists one Date per calendar day from from to to, both ends included, keeping the time of day
     * of from. E.g. from Mon 10:00 to Wed 09:00 yields Mon 10:00 and Tue 10:00, since Wed 10:00 is
     * after the end; a from later than to yields an empty list. Uses no instance state.
     */
    public ArrayList<Date> getDatesBetween(Date from, Date to) {
        ArrayList<Date> result = new ArrayList<>();
        Calendar start = Calendar.getInstance(), end = Calendar.getInstance();
        start.setTime(from);
        end.setTime(to);

        // Testing after rather than before means a start equal to end is still added.
        while (!start.after(end)) {
            result.add(start.getTime());
            start.add(Calendar.DATE, 1);
        }

        return result;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Parsed afresh from endDate on each call; unlike parseStartDate nothing is cached.
     */
    public Date getEndDateTime() {
        return util.DateUtils.parseDate(endDate, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss");
    }

    /**
     * Also parsed afresh on each call and independent of the date field, so it can differ from
     * what parseStartDate cached, for example on a copy.
     */
    public Date getStartDateTime() {
        return util.DateUtils.parseDate(startDate, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss");
    }

    public String getImagePath() {
        // Treats null, empty and the literal text null in any case, such as "NULL", as no image,
        // so callers only need a null check.
        if (imagePath == null || TextUtils.isEmpty(imagePath) || imagePath.equalsIgnoreCase("null"))
            return null;
        return imagePath;
    }

    public String getLocation() {
        return this.location;
    }

    public String getLocationAddress() {
        return this.locationAddress;
    }

    public String getMonthName() {
        monthName = util.DateUtils.formatDate(date, "MMM");
        return monthName;
    }

    /**
     * Formats the startDate string, while getMonthYearShort formats the date field, so on a copy
     * made by copyWithDate the two can name different months.
     */
    public String getMonthYear() {
        return util.DateUtils.formatDateString(startDate, "MMMM yyyy");
    }

    public String getMonthYearShort() {
        return util.DateUtils.formatDate(date, "MMM/yyyy");
    }

    public String getOrganiser() {
        return this.organiser;
    }

    public String getOrganiserEmail() {
        return this.organiserEmail;
    }

    public String getOrganiserPhone() {
        return this.organiserPhone;
    }

    public String getStartDateString() {
        return this.startDate;
    }

    public String getStartTime() {
        return util.DateUtils.formatDateString(startDate, "hh:mm a");
    }

    public boolean isAllDay() {
        return allDay;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public void setDescription(String desc) {
        description = desc;
    }
}
