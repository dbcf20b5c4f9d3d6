package app.analytics;

import android.os.Bundle;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Checks that AppMeasurementSink applies to origins, user properties and events before they reach
 * AppMeasurement.
 */
public final class AnalyticsRules {
    private static final List<String> INTERNAL_ORIGINS = Arrays.asList("auto", "app", "am");
    private static final List<String> RESERVED_EVENTS = Arrays.asList(
            "_e", "_f", "_iap", "_s", "_au", "_ui", "_cd", "app_open");
    private static final List<String> RESERVED_PARAMS = Arrays.asList("_r", "_dbg");
    private static final List<String> RESERVED_PROPERTIES = Arrays.asList(
            "firebase_last_notification", "first_open_time", "first_visit_time",
            "last_deep_link_referrer", "user_id", "first_open_after_install",
            "lifetime_user_engagement", "session_user_engagement", "non_personalized_ads",
            "session_number", "ga_session_number", "session_id", "ga_session_id", "last_gclid",
            "_ln", "_fot", "_fvt", "_ldl", "_id", "_fi", "_lte", "_se", "_npa", "_sno", "_sid",
            "_lgclid");
    private static final Pattern RESERVED_PROPERTY_PATTERN = Pattern.compile("^_ltv_[A-Z]{3}$|^_cc[1-5]{1}$");

    private AnalyticsRules() {
    }

    /**
     * Events only the measurement library itself may log, and params carrying _r or _dbg, are
     * refused.
     */
    public static boolean isAllowedEvent(String event, Bundle params) {
        if (RESERVED_EVENTS.contains(event)) {
            return false;
        }
        return params == null || !hasReservedParam(params);
    }

    /**
     * Every event but _cmp passes. _cmp passes only from fcm, fdl or fiam, and gets its _cis tag.
     */
    public static boolean isAllowedFromOrigin(String origin, String event, Bundle params) {
        if (!"_cmp".equals(event)) {
            return true;
        }
        if (!isAllowedOrigin(origin) || params == null || hasReservedParam(params)) {
            return false;
        }
        if ("fcm".equals(origin) || "fdl".equals(origin) || "fiam".equals(origin)) {
            params.putString("_cis", origin + "_integration");
            return true;
        }
        return false;
    }

    /**
     * False for the internal origins auto, app and am.
     */
    public static boolean isAllowedOrigin(String origin) {
        return !INTERNAL_ORIGINS.contains(origin);
    }

    /**
     * False for user properties the measurement library reserves for itself.
     */
    public static boolean isAllowedUserProperty(String name) {
        return !RESERVED_PROPERTIES.contains(name) && !RESERVED_PROPERTY_PATTERN.matcher(name).matches();
    }

    private static boolean hasReservedParam(Bundle params) {
        for (String key : RESERVED_PARAMS) {
            if (params.containsKey(key)) {
                return true;
            }
        }
        return false;
    }
}
