package ui.attrs;

import android.content.Context;

import app.base.PreferencesHelper;

/**
 * Sign-in state and the accept-once flags (terms and disclaimers), kept in the shared
 * "preference" file.
 */
public class AuthManager extends PreferencesHelper {
    private static final String SIGNED_IN = "SignedIn";
    private static final String TERMS_ACCEPTED = "TermsAccepted";
    private static final String EMPLOYEE_CENTRAL_ACCEPTED = "EmployeeCentralAccepted";
    private static final String SUBSCRIBE_ACCEPTED = "SubscribeAccepted";

    private AuthManager(Context context) {
        super(context);
    }

    /**
     * Every instance reads and writes the same file, so a new one per call is enough.
     */
    public static AuthManager getInstance(Context context) {
        return new AuthManager(context);
    }

    /**
     * Clears the stored sign-in only; terms, disclaimers and the user session stay.
     */
    public static void reset(Context context) {
        getInstance(context).remove(SIGNED_IN);
    }

    public boolean isSignedIn() {
        return getBoolean(SIGNED_IN, false);
    }

    public boolean isTermsAccepted() {
        return getBoolean(TERMS_ACCEPTED, false);
    }

    public void setTermsAccepted(boolean accepted) {
        putBoolean(TERMS_ACCEPTED, accepted);
    }

    public boolean isEmployeeCentralAccepted() {
        return getBoolean(EMPLOYEE_CENTRAL_ACCEPTED, false);
    }

    public void setEmployeeCentralAccepted(boolean accepted) {
        putBoolean(EMPLOYEE_CENTRAL_ACCEPTED, accepted);
    }

    public boolean isSubscribeAccepted() {
        return getBoolean(SUBSCRIBE_ACCEPTED, false);
    }

    public void setSubscribeAccepted(boolean accepted) {
        putBoolean(SUBSCRIBE_ACCEPTED, accepted);
    }
}
