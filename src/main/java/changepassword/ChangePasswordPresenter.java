/*
 * Single action of the change-password screen: validate, then send.
 */
package changepassword;

import app.model.UserProfile;

public interface ChangePasswordPresenter {
    void changePassword(String oldPassword, String newPassword, String confirmPassword, UserProfile user);
}
