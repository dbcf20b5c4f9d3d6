/*
 * Filters analytics calls and passes the ones that survive to AppMeasurement's internal logging
 * methods, behind a lazily created process-wide singleton. getInstance creates the single instance
 * on first use. setUserProperty and logEvent each run their AnalyticsRules checks in order and
 * return silently at the first failed check, so callers get no signal that data was dropped.
 */
package app.analytics;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;
import androidx.annotation.WorkerThread;

import com.google.android.gms.measurement.AppMeasurement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.android.gms.common.internal.Preconditions;

public class AppMeasurementSink implements AnalyticsSink {

    /**
     * volatile so that a thread reading it without the lock in getInstance sees a fully
     * constructed instance published by another thread.
     */
    private static volatile AnalyticsSink INSTANCE = null;
    private final Map<String, Object> cache;
    private final AppMeasurement measurement;

    private AppMeasurementSink(AppMeasurement measurement) {
        Preconditions.checkNotNull(measurement);

        this.measurement = measurement;
        this.cache = new ConcurrentHashMap<>();
    }

    @RequiresPermission(allOf = {Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WAKE_LOCK})
    public static AnalyticsSink getInstance(Context context) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(context.getApplicationContext());

        // The outer check skips locking once the instance exists; the inner check under the lock
        // stops two racing threads from each building one. Only the first caller's context reaches
        // AppMeasurement; later contexts are only null-checked.
        if (INSTANCE == null) {
            synchronized (AnalyticsSink.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppMeasurementSink(AppMeasurement.getInstance(context));
                }
            }
        }

        return INSTANCE;
    }

    @Override
    public void setUserProperty(@NonNull String name,
                                @NonNull String property,
                                Object value) {
        if (!AnalyticsRules.isAllowedOrigin(name)) {
            return;
        }

        if (!AnalyticsRules.isAllowedUserProperty(property)) {
            return;
        }

        // These two property names are accepted only when name is one of the two listed origins;
        // any other origin is dropped here even after passing the general rule checks.
        if (property.equals("_ce1") ||
                property.equals("_ce2")) {
            if (!name.equals("fcm") && !name.equals("frc")) {
                return;
            }
        }

        measurement.setUserPropertyInternal(name, property, value);
    }

    @WorkerThread
    @Override
    public void logEvent(@NonNull String name,
                         @NonNull String event,
                         Bundle params) {
        // A null params becomes an empty Bundle, so the rule checks and logEventInternal always
        // receive a non-null bundle.
        if (params == null) {
            params = new Bundle();
        }

        if (!AnalyticsRules.isAllowedOrigin(name)) {
            return;
        }

        if (!AnalyticsRules.isAllowedEvent(event, params)) {
            return;
        }

        if (!AnalyticsRules.isAllowedFromOrigin(name, event, params)) {
            return;
        }

        measurement.logEventInternal(name, event, params);
    }
}
