package app.signin;

import android.content.Context;
import android.os.Looper;

import api.Connection;
import api.ServiceApi;
import auth.Client;
import common.ClientContext;

/**
 * Builds the sign-in client from {@link SignInOptions}.
 */
final class SignInClientFactory extends ServiceApi.ClientBuilder {

    @Override
    public final ServiceApi.ApiClient buildClient(Context context, Looper looper, ClientContext clientContext, Object options, Connection.ConnectionListener callbacks, Connection.ConnectionFailedListener failedListener) {
        // Options must be SignInOptions, or the cast throws ClassCastException.
        SignInOptions signInOptions = (SignInOptions) options;
        // Client options come from the client context, not from the sign-in options.
        return new Client(context, looper, true, clientContext, Client.clientOptions(clientContext), callbacks, failedListener);
    }
}
