/*
 * Sends TelemetryData to a Google Play services telemetry service through the GoogleApi machinery.
 * The static API ties a client key to TelemetryClientFactory, which builds the
 * TelemetryServiceClient connection. log turns each record into a remote call that
 * TelemetryRequestCallback then runs against that client.
 */
package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.tasks.Task;

public final class TelemetryClient extends GoogleApi<TelemetryLoggingOptions> implements TelemetryLoggingClient {

    public static final int DEFAULT_FLAGS = 0;
    private static final Api.ClientKey<TelemetryServiceClient> CLIENT_KEY = new Api.ClientKey<>();
    private static final Api.AbstractClientBuilder<TelemetryServiceClient,
            TelemetryLoggingOptions> CLIENT_BUILDER = new TelemetryClientFactory();
    /**
     * Declared after CLIENT_KEY and CLIENT_BUILDER because static initializers run in textual
     * order; placed earlier, it would receive null for both.
     */
    private static final Api<TelemetryLoggingOptions> API = new Api<TelemetryLoggingOptions>(
            "ClientTelemetry.API", CLIENT_BUILDER, CLIENT_KEY);

    public TelemetryClient(Context context, TelemetryLoggingOptions options) {
        super(context, API, options, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    /**
     * Wraps each request in a TelemetryRequestCallback and submits it through doBestEffortWrite. The returned task
     * finishes when that callback completes it.
     */
    @Override
    public final Task<Void> log(TelemetryData request) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setFeatures(TelemetryFeatures.CLIENT_TELEMETRY);
        // With automatic resolution off, a service lacking the required feature makes the call
        // fail instead of triggering resolution.
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new TelemetryRequestCallback(request));
        return doBestEffortWrite(builder.build());
    }
}
