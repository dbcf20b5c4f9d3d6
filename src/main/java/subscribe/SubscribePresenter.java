/*
 * Handles the subscription form. loadStates fills the state spinner; subscribe validates the form,
 * checks connectivity, sends the request and updates the session. Validation reuses
 * RegisterPresenter's email, name and zip rules, so both forms accept the same input. On success
 * the session gets the subscriber id and the subscribed flag before the view shows confirmation.
 */
package subscribe;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvidex.ahf.network.VolleyRequestHandler;
import com.dorvidex.ahf.network.request.ChimpBaseRequest;
import com.dorvidex.ahf.network.request.StateRequest;
import com.dorvidex.ahf.network.request.SubscribeRequest;
import com.dorvidex.ahf.network.response.StateResponse;
import com.dorvidex.ahf.network.response.SubscribeResponse;

import app.model.UserPrefs;
import registration.RegisterPresenter;
import util.AppServiceLocator;

/**
 * Loads the states, checks the subscription form and adds the member to the mailing list. The
 * member id the list returns is kept in the session, where Settings uses it to change the status.
 */
public class SubscribePresenter {
    private final SubscribeView view;

    public SubscribePresenter(SubscribeView view) {
        this.view = view;
    }

    public void loadStates() {
        // Errors are ignored, so the spinner stays empty and a later subscribe ends in the state
        // error.
        VolleyRequestHandler.getInstance().addRequest(new StateRequest(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }, new StateRequest.OnRequestCompleteListener() {
            @Override
            public void onRequestCompleted(StateResponse stateResponse) {
                // Responses not marked successful are dropped.
                if (stateResponse.isSuccess()) {
                    view.setStates(stateResponse.getStateList());
                }
            }
        }));
    }

    public void subscribe(String email, String firstName, String lastName, String state, String zip) {
        // All four text fields are checked before returning, so every field error shows at once.
        boolean isValid = true;
        if (TextUtils.isEmpty(email)) {
            view.showEmailEmptyError();
            isValid = false;
        } else if (!RegisterPresenter.isValidEmail(email)) {
            view.showEmailInvalidError();
            isValid = false;
        }
        if (TextUtils.isEmpty(firstName)) {
            view.showFirstNameEmptyError();
            isValid = false;
        } else if (!RegisterPresenter.isValidName(firstName)) {
            view.showFirstNameInvalidError();
            isValid = false;
        }
        if (TextUtils.isEmpty(lastName)) {
            view.showLastNameEmptyError();
            isValid = false;
        } else if (!RegisterPresenter.isValidName(lastName)) {
            view.showLastNameInvalidError();
            isValid = false;
        }
        if (TextUtils.isEmpty(zip)) {
            view.showZipEmptyError();
            isValid = false;
        } else if (!RegisterPresenter.isValidZip(zip)) {
            view.showZipInvalidError();
            isValid = false;
        }
        // Text-field errors stop here, before the state check, so the state error shows only once
        // the text fields are valid.
        if (!isValid) {
            return;
        }
        // With no states loaded the spinner selection arrives as the text "null"
        if (TextUtils.isEmpty(state) || "null".equals(state)) {
            view.showStateError();
            return;
        }
        // Connectivity is checked last, so offline users still see validation errors first.
        if (!view.isOnline()) {
            view.showNoInternet();
            return;
        }
        view.showProgress();
        SubscribeRequest request = new SubscribeRequest(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgress();
                // Network errors carry no title or detail.
                view.showSubscribeFailure(null, null);
            }
        }, new ChimpBaseRequest.OnRequestCompleteListener() {
            @Override
            public void onRequestCompleted(SubscribeResponse response) {
                view.hideProgress();
                // The session is updated before the success message, so the subscriber id and flag
                // are already set when the view reacts.
                UserPrefs session = AppServiceLocator.getInstance().getUserPrefs();
                session.setSubscriberId(response.getId());
                session.setSubscribed(true);
                view.showSubscribeSuccess();
            }

            @Override
            public void onRequestFailure(SubscribeResponse response) {
                view.hideProgress();
                // A failure reply supplies its own title and detail for the message.
                view.showSubscribeFailure(response.getTitle(), response.getDetail());
            }
        });
        // Details are set after the listeners are built and before the request is queued.
        request.setSubscribeDetails(email, firstName, lastName, state, zip);
        VolleyRequestHandler.getInstance().addRequest(request);
    }
}
