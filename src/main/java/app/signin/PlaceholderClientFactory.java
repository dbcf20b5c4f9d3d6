/*
 * Client builder whose buildClient casts the options to NullSignInOptions and then throws, so it
 * never returns a client.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

/**
 * Builder for {@link NullSignInOptions}; it never yields a client and always throws.
 */
final class PlaceholderClientFactory extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientContext, Object options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
        // An options object of any other type fails here with ClassCastException before the throw
        // is reached.
        NullSignInOptions signInOptions = (NullSignInOptions) options;
        // Throwing null raises a NullPointerException.
        throw null;
    }
}
