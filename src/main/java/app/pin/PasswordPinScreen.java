/*
 * Screen side of the PIN step, opening reset with the access token.
 */
package app.pin;

import app.base.Navigator;

public interface PasswordPinScreen extends Navigator {
    void openResetPassword(String pinToken);

    void clearPin();
}
