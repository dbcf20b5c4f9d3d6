/*
 * Performs one telemetry send on a connected TelemetryServiceClient and completes the task that
 * TelemetryClient.log returned.
 */
package app.telemetry;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TelemetryRequestCallback implements RemoteCall {

    public final TelemetryData request;

    public TelemetryRequestCallback(TelemetryData request) {
        this.request = request;
    }

    @Override
    public final void accept(Object client, Object taskCompletionSource) throws RemoteException {
        BaseGmsClient serviceClient = (TelemetryServiceClient) client;
        TaskCompletionSource completionSource = (TaskCompletionSource) taskCompletionSource;
        ((TelemetryServiceProxy) serviceClient.getService()).sendTelemetry(request);
        // Reached only after sendTelemetry returns; if it throws RemoteException, the result is
        // never set here and the exception propagates out of accept.
        completionSource.setResult(null);
    }
}
