/*
 * Extends Api.Client with callbacks for delivering an account-accessor result, registering a
 * ClientCallbacks listener, and connect and disconnect notifications.
 */
package app.signin;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.IAccountAccessor;

import auth.ClientCallbacks;

/**
 * A sign-in client.
 */
public interface SignInClient extends Api.Client {
    void notifyResult(@NonNull IAccountAccessor result, boolean updatedGrantedScopes);

    void setCallbackListener(@NonNull ClientCallbacks listener);

    void onConnected();

    void onDisconnected();
}
