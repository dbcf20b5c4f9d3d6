/*
 * Holds the client telemetry feature at version 1, alone and in an array.
 */
package app.telemetry;

import com.google.android.gms.common.Feature;

/**
 * Features the telemetry service must offer.
 */
public final class TelemetryFeatures {
    public static final Feature CLIENT_TELEMETRY = new Feature("CLIENT_TELEMETRY", 1L);
    public static final Feature[] ALL = {CLIENT_TELEMETRY};

    private TelemetryFeatures() {
    }
}
