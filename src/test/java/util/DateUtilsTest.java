/*
 * Checks how Event turns server date strings into display fields, and how DateUtils.normalize and
 * shiftMonth treat a date and a Calendar.
 */
package util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

import app.model.Event;

public class DateUtilsTest {

    @Test
    public void eventReadsServerDates() {
        Event event = new Event();
        event.setStartDate("2024-03-05T14:30:00");
        event.setEndDate("2024-03-07T09:15:00");

        // 14:30 is shown on a 12-hour clock as 02:30 PM.
        assertEquals("02:30 PM", event.getStartTime());
        assertEquals("09:15 AM", event.getEndTime());
        assertEquals("March 2024", event.getMonthYear());
        // "dd MMM yyyy" keeps the day only
        assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 5).getTime(), event.parseStartDate("dd MMM yyyy"));
        assertEquals("05", event.getDayNumber());
        // 5 March 2024 falls on a Tuesday.
        assertEquals("Tue", event.getDayName());
        // An Event with no start date gives an empty string instead of throwing.
        assertEquals("", new Event().getStartTime());
    }

    @Test
    public void normalizeDropsTheTime() {
        Calendar noon = new GregorianCalendar(2024, Calendar.MARCH, 5, 12, 45);
        assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 5).getTime(),
                DateUtils.normalize("dd MMM yyyy", noon.getTime()));
    }

    @Test
    public void shiftMonthLeavesItsArgument() {
        Calendar january = new GregorianCalendar(2024, Calendar.JANUARY, 31);

        // true moves one month back and false one month forward, as the expected dates below show.
        Calendar before = DateUtils.shiftMonth(january, true);
        Calendar after = DateUtils.shiftMonth(january, false);

        assertEquals(new GregorianCalendar(2023, Calendar.DECEMBER, 31), before);
        // February has no 31st, so the expected date is that month's last day, the 29th in leap
        // year 2024.
        assertEquals(new GregorianCalendar(2024, Calendar.FEBRUARY, 29), after);
        // The argument must come back unchanged, so shiftMonth has to work on a copy.
        assertEquals(new GregorianCalendar(2024, Calendar.JANUARY, 31), january);
    }
}
