/*
 * Defines the contract for sending named analytics events with optional parameters, and for
 * setting user properties, each call tagged with an origin name.
 */
package app.analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

public interface AnalyticsSink {

    @WorkerThread
    void logEvent(@NonNull String name, @NonNull String event, Bundle params);

    void setUserProperty(@NonNull String name, @NonNull String property, Object value);

}
