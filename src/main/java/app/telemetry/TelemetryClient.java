package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.api.internal.TaskApiCall;

import k1.h_2;

import l0.u_2;
import l0.w_2;
import l0.x_2;

public final class TelemetryClient extends i0.e_2<x_2> implements w_2 {

    public static final int DEFAULT_FLAGS = 0;
    /**
     * Key, builder and API are static, so every TelemetryClient instance shares one API identity.
     */
    private static final i0.a_2.g_2<TelemetryServiceClient> CLIENT_KEY = new i0.a_2.g_2<>();
    private static final i0.a_2.a_3<TelemetryServiceClient,
            x_2> CLIENT_BUILDER = new TelemetryClientFactory();
    private static final i0.a_2<x_2> API = new i0.a_2<x_2>(
            "ClientTelemetry.API", CLIENT_BUILDER, CLIENT_KEY);

    public TelemetryClient(Context context, x_2 options) {
        // The options passed here later reach TelemetryServiceClient through
        // TelemetryClientFactory.
        super(context, API, options, i0.e_2.a_2.c);
    }

    /**
     * Wraps each request in a TelemetryRequestCallback and submits it through d. The returned task
     * finishes when that callback completes it.
     */
    @Override
    public final h_2<Void> a(u_2 request) {
        TaskApiCall.Builder builder = TaskApiCall.a();
        builder.d(v0.d_2.a);
        builder.c(false);
        builder.b(new TelemetryRequestCallback(request));
        return d(builder.a());
    }
}
