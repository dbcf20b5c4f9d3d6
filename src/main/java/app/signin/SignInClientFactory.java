/*
 * Builds a SignInClientImpl for the sign-in API. The options object must be a SignInOptions. The
 * client is configured from the ClientSettings, and the bundle derived from them is passed with
 * the connection callbacks and failure listener.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;

/**
 * Builds the sign-in client from {@link SignInOptions}.
 */
final class SignInClientFactory extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientContext, Object options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
        // Any other options type throws ClassCastException here.
        SignInOptions signInOptions = (SignInOptions) options;
        return new SignInClientImpl(context, looper, true, clientContext, SignInClientImpl.createBundleFromClientSettings(clientContext), callbacks, failedListener);
    }
}
