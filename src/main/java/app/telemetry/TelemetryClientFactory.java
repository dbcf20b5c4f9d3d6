package app.telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

/**
 * Builder for creating {@link TelemetryServiceClient} objects.
 */
final class TelemetryClientFactory extends Api.AbstractClientBuilder {

    /**
     * The options given to TelemetryClient arrive here as Object. They must be a TelemetryLoggingOptions, or the cast
     * throws ClassCastException.
     */
    @Override
    public final Api.Client buildClient(Context context, Looper looper,
                              ClientSettings clientSettings, Object options,
                              ConnectionCallbacks connectedListener,
                              OnConnectionFailedListener connectionFailedListener) {
        TelemetryLoggingOptions telemetryOptions = (TelemetryLoggingOptions) options;
        return new TelemetryServiceClient(context, looper, clientSettings, telemetryOptions,
                connectedListener, connectionFailedListener);
    }
}
