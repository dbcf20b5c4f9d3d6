package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.UserPrefs;
import app.model.UserProfile;

@RunWith(RobolectricTestRunner.class)
public class AppServiceLocatorTest {

    @Test
    public void saveUserStartsSessionAndLogoutEndsItKeepingDeviceToken() {
        Context context = RuntimeEnvironment.getApplication();
        AppServiceLocator locator = AppServiceLocator.getInstance();
        UserPrefs session = locator.getSession();
        session.setFcmToken("device-token");
        session.setGuest(true);
        UserProfile user = new Gson().fromJson("{'FirstName':'Ann','LastName':'Lee','Email':'ann@example.org',"
                + "'IsSubscribed':true,'SubscribedCode':'mc-42'}", UserProfile.class);

        locator.saveUser(user);

        assertSame(user, locator.getCurrentUser());
        assertTrue(session.isLoggedIn());
        assertTrue(session.isRegisteredUser());
        assertFalse(session.isGuestLogin());
        assertEquals("Ann Lee", session.getUserName());
        assertEquals("ann@example.org", session.getUserId());
        assertTrue(session.isSubscribed());
        assertEquals("mc-42", session.getSubscriberId());

        DateUtils.saveToFile(context, "{}", "LoggedInRegisteredUser.txt");
        locator.logout();

        assertNull(locator.getCurrentUser());
        assertFalse(session.isLoggedIn());
        assertFalse(session.isRegisteredUser());
        assertNull(session.getUserName());
        assertNull(session.getSubscriberId());
        assertNull(DateUtils.readFile(context, "LoggedInRegisteredUser.txt"));
        assertEquals("device-token", session.getDeviceToken());
    }
}
