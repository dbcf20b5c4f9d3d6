/*
 * Screen side of the change-password flow: a separate error per field and rule, progress while
 * updating, then success or failure.
 */
package changepassword;

import app.base.Navigator;

public interface ChangePasswordView extends Navigator {
    void showOldPasswordEmptyError();

    void showOldPasswordError();

    void showNewPasswordEmptyError();

    void showNewPasswordError();

    void showConfirmPasswordEmptyError();

    void showConfirmPasswordError();

    void showConfirmAndNewPasswordError();

    void showUpdatingUser();

    void showFailure(String title, String message);

    void showSuccess();
}
