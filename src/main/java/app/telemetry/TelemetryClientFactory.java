package app.telemetry;

import android.content.Context;
import android.os.Looper;

import j0.i_2;

import l0.f_2;
import l0.x_2;

/**
 * Builder for creating {@link TelemetryServiceClient} objects.
 */
final class TelemetryClientFactory extends i0.a_2.a_3 {

    /**
     * The options given to TelemetryClient arrive here as Object. They must be an x_2, or the cast
     * throws ClassCastException.
     */
    @Override
    public final i0.a_2.f_2 d(Context context, Looper looper,
                              f_2 clientSettings, Object options,
                              j0.d_2 connectedListener,
                              i_2 connectionFailedListener) {
        x_2 telemetryOptions = (x_2) options;
        return new TelemetryServiceClient(context, looper, clientSettings, telemetryOptions,
                connectedListener, connectionFailedListener);
    }
}
