package app.signin;

import androidx.annotation.NonNull;

import api.ServiceApi;
import auth.ClientCallbacks;
import common.ServiceResult;

/**
 * A sign-in client.
 */
public interface SignInClient extends ServiceApi.ApiClient {
    /**
     * Callback and lifecycle methods an implementation adds on top of the base client.
     */
    void notifyResult(@NonNull ServiceResult result, boolean updatedGrantedScopes);

    void setCallbackListener(@NonNull ClientCallbacks listener);

    void onConnected();

    void onDisconnected();
}
