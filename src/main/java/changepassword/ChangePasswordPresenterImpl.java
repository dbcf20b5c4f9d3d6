/*
 * Checks the three fields, reporting every failing field in one pass, then, if online, posts the
 * old and new passwords with the profile id. Success calls showSuccess, a refusal or failure shows
 * the server message, and a network error shows a failure without any text.
 */
package changepassword;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvidex.ahf.network.VolleyRequestHandler;
import com.dorvidex.ahf.network.WebConstants;
import com.dorvidex.ahf.network.request.ChangePasswordRequest;
import com.dorvidex.ahf.network.response.ChangePasswordResponse;

import app.model.UserProfile;

public class ChangePasswordPresenterImpl implements ChangePasswordPresenter {
    private final ChangePasswordView view;

    public ChangePasswordPresenterImpl(ChangePasswordView view) {
        this.view = view;
    }

    /**
     * Empty fields, a new password shorter than 6 characters and a confirmation that differs
     * from the new password are refused before anything is sent.
     */
    @Override
    public void changePassword(String oldPassword, String newPassword, String confirmPassword, UserProfile user) {
        // The flag collects every error instead of returning at the first one, so each field gets
        // its own message at once.
        boolean isValid = true;
        if (TextUtils.isEmpty(oldPassword)) {
            view.showOldPasswordEmptyError();
            isValid = false;
        }
        if (TextUtils.isEmpty(newPassword)) {
            view.showNewPasswordEmptyError();
            isValid = false;
        } else if (newPassword.length() < 6) {
            view.showNewPasswordError();
            isValid = false;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            view.showConfirmPasswordEmptyError();
            isValid = false;
        } else if (isValid && !confirmPassword.equals(newPassword)) {
            view.showConfirmAndNewPasswordError();
            isValid = false;
        }
        if (!isValid) {
            return;
        }
        if (!view.isOnline()) {
            view.showNoInternet();
            return;
        }
        view.showUpdatingUser();
        ChangePasswordRequest request = new ChangePasswordRequest(Request.Method.POST, WebConstants.CHANGE_PASSWORD_URL,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        view.hideProgress();
                        // A network error carries no server message, so both title and message are
                        // null.
                        view.showFailure(null, null);
                    }
                }, new ChangePasswordRequest.OnRequestCompleteListener() {
            @Override
            public void onRequestCompleted(ChangePasswordResponse response) {
                view.hideProgress();
                if (response.isSuccess()) {
                    view.showSuccess();
                } else {
                    view.showFailure(null, response.getMessage());
                }
            }

            @Override
            public void onRequestFailure(ChangePasswordResponse response) {
                view.hideProgress();
                view.showFailure(null, response.getMessage());
            }
        });
        // Reached only after validation, so user is dereferenced only for valid input and must be
        // non-null then; the details are set before the request is queued.
        request.setDetails(oldPassword, newPassword, user.getProfileId());
        VolleyRequestHandler.getInstance().addRequest(request);
    }
}
