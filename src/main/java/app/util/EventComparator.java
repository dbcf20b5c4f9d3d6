package app.util;

import java.util.Comparator;
import java.util.Date;

import app.model.Event;

/**
 * Orders events by start date and time, earliest first; events without a start date go last.
 */
public class EventComparator implements Comparator<Event> {
    @Override
    public int compare(Event first, Event second) {
        Date firstStart = first.getStartDateTime();
        Date secondStart = second.getStartDateTime();
        if (firstStart == null || secondStart == null) {
            return firstStart == null ? (secondStart == null ? 0 : 1) : -1;
        }
        return firstStart.compareTo(secondStart);
    }
}
