/*
 * Actions the forgot-password PIN screen forwards to its presenter.
 */
package app.pin;

public interface PasswordPinPresenter {
    void submitPin(String pin);

    void resendPin();
}
