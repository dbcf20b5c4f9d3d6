package app.telemetry;

import j0.j_2;

import k1.i_2;

import l0.u_2;

public final class TelemetryRequestCallback implements j_2 {

    public final u_2 request;

    public TelemetryRequestCallback(u_2 request) {
        this.request = request;
    }

    @Override
    public final void a(Object client, Object taskCompletionSource) {
        u_2 request = this.request;
        // The client must be a TelemetryServiceClient, or the cast throws ClassCastException.
        l0.d_2 serviceClient = (TelemetryServiceClient) client;
        i_2 completionSource = (i_2) taskCompletionSource;
        int flags = TelemetryClient.DEFAULT_FLAGS;
        ((TelemetryServiceProxy) serviceClient.I()).sendTelemetry(request);
        completionSource.c(null);
    }
}
