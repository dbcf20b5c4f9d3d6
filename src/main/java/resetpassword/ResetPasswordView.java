/*
 * Reset screen callback for a successful reset, plus the shared Navigator actions.
 */
package resetpassword;

import app.base.Navigator;

public interface ResetPasswordView extends Navigator {
    void onPasswordResetSuccess();
}
