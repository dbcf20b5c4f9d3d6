package util;

import com.dorvidex.ahf.network.WebConstants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.model.ServiceLocation;

/**
 * Date formatting and parsing for the server's yyyy-MM-dd'T'HH:mm:ss strings.
 */
public class DateUtils {
    public static final String SERVER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * Returns "" for a null date.
     */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /**
     * Formats a server date string; "" when it is missing or not a server date.
     */
    public static String formatDateString(String serverDate, String pattern) {
        return formatDate(parseDate(serverDate, SERVER_DATE_FORMAT, SERVER_DATE_FORMAT), pattern);
    }

    public static boolean isSameDay(String serverDate, String otherServerDate) {
        return formatDateString(serverDate, "yyyyMMdd").equals(formatDateString(otherServerDate, "yyyyMMdd"));
    }

    /**
     * Parses value with inPattern and drops whatever outPattern does not show (for example the
     * time with "dd MMM yyyy"). Null when value is missing or does not match.
     */
    public static Date parseDate(String value, String inPattern, String outPattern) {
        if (value == null) {
            return null;
        }
        try {
            return normalize(outPattern, new SimpleDateFormat(inPattern, Locale.US).parse(value));
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Formats date with pattern and parses it back, so only the fields of pattern remain.
     */
    public static Date normalize(String pattern, Date date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        try {
            return format.parse(format.format(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Returns a new calendar one month before (backwards) or after the given one, which is left
     * unchanged.
     */
    public static Calendar shiftMonth(Calendar calendar, boolean backwards) {
        Calendar shifted = (Calendar) calendar.clone();
        shifted.add(Calendar.MONTH, backwards ? -1 : 1);
        return shifted;
    }

    /**
     * Google Maps directions to the location, starting from the device's position.
     */
    public static String getDirectionsUrl(ServiceLocation location) {
        return WebConstants.MAP_DIRECTION_BASE_URL + WebConstants.MAP_DIRECTION_DESTINATION_ADDRESS
                + location.getLatitude() + "," + location.getLongitude();
    }
}
