/*
 * Methods a subscribe form's view exposes, one per outcome: progress, the state list to pick from,
 * an empty and an invalid error for email, first name, last name and zip, a state error, and
 * success or failure with a title and message.
 */
package subscribe;

import java.util.ArrayList;

import app.base.Navigator;
import app.model.StateRecord;

public interface SubscribeView extends Navigator {
    void showProgress();

    void setStates(ArrayList<StateRecord> states);

    void showEmailEmptyError();

    void showEmailInvalidError();

    void showFirstNameEmptyError();

    void showFirstNameInvalidError();

    void showLastNameEmptyError();

    void showLastNameInvalidError();

    void showZipEmptyError();

    void showZipInvalidError();

    void showStateError();

    void showSubscribeSuccess();

    void showSubscribeFailure(String title, String message);
}
