/*
 * Contract for sending a new password chosen by the user.
 */
package resetpassword;

public interface ResetPasswordPresenter {
    void resetPassword(String password);
}
