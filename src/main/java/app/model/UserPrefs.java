/*
 * Wraps PreferencesHelper with named keys for login state, user identity, newsletter subscription
 * and device settings. Each getter reads one key and each setter writes it, so any flag never
 * written reads false, except the pop-up setting, which reads true. clearSession removes the
 * session keys together in one loop, while the device-level keys survive it.
 */
package app.model;

import android.content.Context;

import app.base.PreferencesHelper;

/**
 * Session and settings of the app user, kept in the shared "preference" file.
 */
public class UserPrefs extends PreferencesHelper {
    /**
     * These strings are the stored key names, so renaming one leaves values already saved on a
     * device unread.
     */
    private static final String LOGGED_IN = "LoggedIn";
    private static final String GUEST = "GuestLogin";
    private static final String REGISTERED = "RegisteredUser";
    private static final String SSO_USER = "SsoUser";
    private static final String SKIPPED = "Skipped";
    private static final String REMEMBERED = "Remembered";
    private static final String ONBOARDED = "Onboarded";
    private static final String USER_NAME = "UserName";
    private static final String USER_ID = "UserId";
    private static final String USER_ROLE = "UserRole";
    private static final String SUBSCRIBED = "Subscribed";
    private static final String SUBSCRIBER_ID = "SubscriberId";
    private static final String POP_UP_ALLOWED = "PopUpAllowed";
    private static final String FCM_TOKEN = "FcmToken";
    private static final String LAST_SYNC_TIME = "LastSyncTime";

    public UserPrefs(Context context) {
        super(context);
    }

    /**
     * Ends the session. The device token, onboarding, pop-up setting and sync time stay.
     */
    public void clearSession() {
        // Any new session key added to this class must also go into this array, or it outlives a
        // logout.
        String[] keys = {LOGGED_IN, GUEST, REGISTERED, SSO_USER, SKIPPED, REMEMBERED, USER_NAME,
                USER_ID, USER_ROLE, SUBSCRIBED, SUBSCRIBER_ID};
        for (String key : keys) {
            remove(key);
        }
    }

    /**
     * This flag is stored on its own and is not derived from the guest, registered or SSO flags,
     * so it can disagree with isSessionActive if only one of them is written.
     */
    public boolean isLoggedIn() {
        return getBoolean(LOGGED_IN, false);
    }

    public void setLoggedIn(boolean loggedIn) {
        putBoolean(LOGGED_IN, loggedIn);
    }

    /**
     * A signed-in registered or employee (SSO) user, as opposed to a guest.
     */
    public boolean isSessionActive() {
        // Derived, not stored: a guest with neither flag set gets false, and after clearSession
        // both flags read false.
        return isRegisteredUser() || isSsoUser();
    }

    public boolean isGuestLogin() {
        return getBoolean(GUEST, false);
    }

    public void setGuest(boolean guest) {
        putBoolean(GUEST, guest);
    }

    public boolean isRegisteredUser() {
        return getBoolean(REGISTERED, false);
    }

    public void setRegistered(boolean registered) {
        putBoolean(REGISTERED, registered);
    }

    public boolean isSsoUser() {
        return getBoolean(SSO_USER, false);
    }

    public void setSsoUser(boolean ssoUser) {
        putBoolean(SSO_USER, ssoUser);
    }

    public void setSkipped(boolean skipped) {
        putBoolean(SKIPPED, skipped);
    }

    public void setRemembered(boolean remembered) {
        putBoolean(REMEMBERED, remembered);
    }

    public void setOnboarded(boolean onboarded) {
        putBoolean(ONBOARDED, onboarded);
    }

    public String getUserName() {
        return getString(USER_NAME);
    }

    public void setUserName(String userName) {
        putString(USER_NAME, userName);
    }

    /**
     * The user's email for registered users, the SAML NameID for SSO users.
     */
    public String getUserId() {
        return getString(USER_ID);
    }

    public void setUserId(String userId) {
        putString(USER_ID, userId);
    }

    public String getUserRole() {
        return getString(USER_ROLE);
    }

    public boolean isSubscribed() {
        return getBoolean(SUBSCRIBED, false);
    }

    public void setSubscribed(boolean subscribed) {
        putBoolean(SUBSCRIBED, subscribed);
    }

    /**
     * The Mailchimp member id; null until the user has subscribed.
     */
    public String getSubscriberId() {
        return getString(SUBSCRIBER_ID);
    }

    public void setSubscriberId(String subscriberId) {
        putString(SUBSCRIBER_ID, subscriberId);
    }

    /**
     * Defaults to true, so pop-ups stay allowed until setPopUpAllowed(false) is written.
     */
    public boolean isPopUpAllowed() {
        return getBoolean(POP_UP_ALLOWED, true);
    }

    public void setPopUpAllowed(boolean allowed) {
        putBoolean(POP_UP_ALLOWED, allowed);
    }

    public String getFcmToken() {
        return getString(FCM_TOKEN);
    }

    public void setFcmToken(String token) {
        putString(FCM_TOKEN, token);
    }

    public long getLastSyncTime() {
        return getLong(LAST_SYNC_TIME);
    }

    public void setLastSyncTime(long time) {
        putLong(LAST_SYNC_TIME, time);
    }

}
