package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

public final class TelemetryServiceClient extends GmsClient {

    private final TelemetryLoggingOptions options;

    public TelemetryServiceClient(Context context, Looper looper,
                                  ClientSettings clientSettings, TelemetryLoggingOptions options,
                                  ConnectionCallbacks connectedListener,
                                  OnConnectionFailedListener connectionFailedListener) {
        // The listeners go to the superclass unchanged. options is kept here because getGetServiceRequestExtraArgs reads it.
        super(context, looper, 270, clientSettings, connectedListener,
                connectionFailedListener);
        this.options = options;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    @NonNull
    protected final String getServiceDescriptor() {
        // This descriptor must match the one passed to queryLocalInterface in createServiceInterface, or a same-process
        // binder is never found and is always wrapped.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    @NonNull
    protected final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    /**
     * A null binder gives null. A same-process binder already holding a TelemetryServiceProxy is
     * reused. Any other binder gets a new proxy.
     */
    @Override
    @Nullable
    protected final IInterface createServiceInterface(IBinder binder) {
        // Prefer the local interface, otherwise wrap the remote binder.
        TelemetryServiceProxy proxy;
        if (binder == null) {
            proxy = null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            proxy = localInterface instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) localInterface : new TelemetryServiceProxy(binder);
        }
        return proxy;
    }

    @Override
    protected final Bundle getGetServiceRequestExtraArgs() {
        // options is dereferenced without a check, so the constructor must receive non-null options.
        return options.zaa();
    }

    @Override
    public final Feature[] getApiFeatures() {
        return TelemetryFeatures.ALL;
    }

    @Override
    protected final boolean getUseDynamicLookup() {
        return true;
    }
}
