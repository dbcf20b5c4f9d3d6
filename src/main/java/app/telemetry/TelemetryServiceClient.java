package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import l0.f_2;
import l0.i_2;
import l0.x_2;

public final class TelemetryServiceClient extends i_2 {

    private final x_2 options;

    public TelemetryServiceClient(Context context, Looper looper,
                                  f_2 clientSettings, x_2 options,
                                  j0.d_2 connectedListener,
                                  j0.i_2 connectionFailedListener) {
        // The listeners go to the superclass unchanged. options is kept here because F reads it.
        super(context, looper, 270, clientSettings, connectedListener,
                connectionFailedListener);
        this.options = options;
    }

    @Override
    public final int j() {
        return 203400000;
    }

    @Override
    @NonNull
    protected final String J() {
        // This descriptor must match the one passed to queryLocalInterface in x, or a same-process
        // binder is never found and is always wrapped.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    @NonNull
    protected final String K() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    /**
     * A null binder gives null. A same-process binder already holding a TelemetryServiceProxy is
     * reused. Any other binder gets a new proxy.
     */
    @Override
    @Nullable
    protected final IInterface x(IBinder binder) {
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
    protected final Bundle F() {
        // options is dereferenced without a check, so the constructor must receive a non-null x_2.
        return options.d();
    }

    @Override
    public final h0.d_2[] A() {
        return v0.d_2.b;
    }

    @Override
    protected final boolean N() {
        return true;
    }
}
