/*
 * Each action first checks connectivity, then shows progress, queues a Volley request and reports
 * the answer to the view. submitPin sends the current token with the typed PIN; only a success
 * that carries data passes on the access token, and every other outcome clears the PIN and shows
 * the failure text. A successful resend replaces the token used by later submits.
 */
package app.pin;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ahf.myahfapp.R;
import com.dorvidex.ahf.network.VolleyRequestHandler;
import com.dorvidex.ahf.network.request.ForgotPasswordRequest;
import com.dorvidex.ahf.network.request.PinValidationRequest;
import com.dorvidex.ahf.network.response.ForgotPasswordResponse;
import com.dorvidex.ahf.network.response.PinValidationResponse;

/**
 * Validates the PIN mailed to the user against the forgot-password token; a resend asks for a
 * new PIN and keeps the new token.
 */
public class PasswordPinPresenterImpl implements PasswordPinPresenter {
    private final PasswordPinScreen view;
    private final String email;
    /**
     * Not final because resendPin replaces it; a submit already queued keeps the token it was
     * built with.
     */
    private String token;

    public PasswordPinPresenterImpl(PasswordPinScreen view, String email, String token) {
        this.view = view;
        this.email = email;
        this.token = token;
    }

    // A refused or failed PIN is cleared so that the user can type it again
    private void onPinRefused() {
        view.clearPin();
        view.showToast(view.getHostContext().getString(R.string.pin_failure));
    }

    /**
     * Both requests share this listener, so a network error during a resend also clears the PIN
     * and shows the PIN failure text.
     */
    private final Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            view.hideProgress();
            onPinRefused();
        }
    };

    @Override
    public void submitPin(String pin) {
        // Returning before showProgress means no spinner is left on screen while offline.
        if (!view.isOnline()) {
            view.showNoInternet();
            return;
        }
        view.showProgress(R.string.progress_loading);
        VolleyRequestHandler.getInstance().addRequest(new PinValidationRequest(token, pin, errorListener,
                new PinValidationRequest.OnRequestCompleteListener() {
                    @Override
                    public void onRequestCompleted(PinValidationResponse response) {
                        view.hideProgress();
                        // A success flag with no data is treated as a refusal, because the access
                        // token comes from the data.
                        if (response.isSuccess() && response.getData() != null) {
                            view.openResetPassword(response.getData().getAccessToken());
                        } else {
                            onPinRefused();
                        }
                    }
                }));
    }

    @Override
    public void resendPin() {
        if (!view.isOnline()) {
            view.showNoInternet();
            return;
        }
        view.showProgress(R.string.progress_loading);
        VolleyRequestHandler.getInstance().addRequest(new ForgotPasswordRequest(email, errorListener,
                new ForgotPasswordRequest.OnRequestCompleteListener() {
                    @Override
                    public void onRequestCompleted(ForgotPasswordResponse response) {
                        view.hideProgress();
                        if (response.isSuccess()) {
                            // The token is stored before the PIN is cleared, so the next submitPin
                            // pairs the new PIN with the new token.
                            token = response.getData();
                            view.clearPin();
                            view.showToast(view.getHostContext().getString(R.string.pin_resent));
                        } else {
                            // On a refused resend, the server's message is shown and both the
                            // token and the typed PIN stay as they were.
                            view.showToast(response.getMessage());
                        }
                    }
                }));
    }
}
