/*
 * Sends a password reset only when online. It shows progress and queues a request carrying the PIN
 * token and the new password. On reply it hides progress, then either reports success or shows a
 * toast.
 */
package resetpassword;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ahf.myahfapp.R;
import com.dorvidex.ahf.network.VolleyRequestHandler;
import com.dorvidex.ahf.network.request.PasswordResetRequest;
import com.dorvidex.ahf.network.response.PasswordResetResponse;

/**
 * Sends the new password with the token that PIN validation returned.
 */
public class ResetPasswordPresenterImpl implements ResetPasswordPresenter {
    private final ResetPasswordView view;
    /**
     * Given at construction and sent unchanged with every reset attempt.
     */
    private final String pinToken;

    public ResetPasswordPresenterImpl(ResetPasswordView view, String pinToken) {
        this.view = view;
        this.pinToken = pinToken;
    }

    @Override
    public void resetPassword(String password) {
        // Checked before progress is shown, so an offline attempt leaves no progress indicator to
        // hide.
        if (!view.isOnline()) {
            view.showNoInternet();
            return;
        }
        view.showProgress(R.string.progress_loading);
        VolleyRequestHandler.getInstance().addRequest(new PasswordResetRequest(pinToken, password,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        view.hideProgress();
                        // Network and HTTP errors all show the same generic failure text.
                        view.showToast(view.getHostContext().getString(R.string.reset_password_failure));
                    }
                }, new PasswordResetRequest.OnRequestCompleteListener() {
            @Override
            public void onRequestCompleted(PasswordResetResponse response) {
                view.hideProgress();
                if (response.isSuccess()) {
                    view.onPasswordResetSuccess();
                } else {
                    // The server's message is preferred; a null message falls back to the generic
                    // failure text.
                    view.showToast(response.getMessage() != null ? response.getMessage()
                            : view.getHostContext().getString(R.string.reset_password_failure));
                }
            }
        }));
    }
}
