/*
 * Registration screen callbacks: spinner data, loading state, one error method per field rule, and
 * the success or failure outcome.
 */
package registration;

import java.util.ArrayList;

import app.base.Navigator;
import app.model.Demographics;
import app.model.StateRecord;

public interface RegisterView extends Navigator {
    void showAgeGroups(ArrayList<Demographics> ageGroups);

    void showStates(ArrayList<StateRecord> states);

    void showLoading();

    void hideLoading();

    void showEmailRequiredError();

    void showEmailInvalidError();

    void showFirstNameError();

    void showFirstNameInvalidError();

    void showLastNameError();

    void showLastNameInvalidError();

    void showZipError();

    void showZipInvalidError();

    void showPasswordError();

    /**
     * Called only when every text field has passed.
     */
    void validateAndSubmit();

    void onRegistrationSuccess(String userName);

    /**
     * RegisterPresenter always passes a null title, and the message may also be null.
     */
    void showRegistrationFailure(String title, String error);
}
