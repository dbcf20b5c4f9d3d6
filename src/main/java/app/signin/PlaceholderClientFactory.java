package app.signin;

import android.content.Context;
import android.os.Looper;

import api.Connection;
import api.ServiceApi;
import auth.Client;
import common.ClientContext;

/**
 * Builder for {@link NullSignInOptions}; it never yields a client and always throws.
 */
final class PlaceholderClientFactory extends ServiceApi.ClientBuilder {

    @Override
    public final ServiceApi.ApiClient buildClient(Context context, Looper looper, ClientContext clientContext, Object options, Connection.ConnectionListener callbacks, Connection.ConnectionFailedListener failedListener) {
        // Options must be NullSignInOptions, or the cast throws ClassCastException.
        NullSignInOptions signInOptions = (NullSignInOptions) options;
        int flags = Client.DEFAULT_FLAGS;
        // Throwing null raises a NullPointerException, so this builder never returns a client.
        throw null;
    }
}
