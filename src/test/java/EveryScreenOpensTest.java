import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ahf.myahfapp.R;
import com.dorvidex.ahf.ui.forgot_password.pin.PasswordPinActivity;
import com.dorvidex.ahf.ui.forgot_password.reset.ResetPasswordActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

import app.model.Contact;
import app.model.Event;
import app.model.Location2;
import app.model.UserProfile;

/** Opens every activity of the manifest with the extras its starter puts, and the dashboard in Home. */
@RunWith(RobolectricTestRunner.class)
public class EveryScreenOpensTest extends AppJobSupport {

    @Test
    public void everyScreenOpens() throws Exception {
        signIn("registered");
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo[] screens = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo screen : screens) {
            Class<? extends Activity> type = Class.forName(screen.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, starterIntent(context, type)).setup().get();
            assertFalse(screen.name + " closed at once", activity.isFinishing() && !screen.name.endsWith("SplashActivity"));
            if (screen.name.endsWith(".HomeActivity")) {
                Fragment dashboard = ((FragmentActivity) activity).getSupportFragmentManager()
                        .findFragmentByTag(activity.getString(R.string.tag_home));
                assertNotNull("no dashboard in Home", dashboard);
                assertNotNull(dashboard.getView());
            }
        }
    }

    private static Intent starterIntent(Context context, Class<? extends Activity> type) {
        Gson gson = new Gson();
        UserProfile user = gson.fromJson("{FirstName:'Jo',LastName:'Park',Email:'jo.park@example.org'}", UserProfile.class);
        Location2 centre = gson.fromJson("{Name:'Centre',Address:'1 Main St',Latitude:34.05,Longitude:-118.24}", Location2.class);
        switch (type.getSimpleName()) {
            case "PasswordPinActivity":
                return PasswordPinActivity.createIntent(context, "jo.park@example.org", "token");
            case "ResetPasswordActivity":
                return ResetPasswordActivity.newIntent(context, "token", "jo.park@example.org");
            case "ChangePasswordActivity":
            case "AccountSettingsActivity":
                return new Intent(context, type).putExtra("CurrentUser", user);
            case "WebViewActivity":
                return new Intent(context, type).putExtra("arg_web_link", "http://127.0.0.1:1/")
                        .putExtra("web_activity_title", "Page");
            case "EventDetailActivity":
                return new Intent(context, type).putExtra("event",
                        gson.fromJson("{EventTitle:'Walk',StartDate:'2026-12-20T10:00:00',EndDate:'2026-12-20T12:00:00'}", Event.class));
            case "ImageViewActivity":
                return new Intent(context, type).putExtra("imagePath", "http://127.0.0.1:1/images/1.png");
            case "LocatorDetailActivity":
                return new Intent(context, type).putExtra("location", centre);
            case "LocatorOverlappedListActivity":
                return new Intent(context, type).putExtra("location", new ArrayList<>(Collections.singletonList(centre)));
            case "EmployeeDetailActivity":
                return new Intent(context, type).putExtra("employee", gson.fromJson("{firstName:'Ann',lastName:'Lee',Name:'Ann Lee'}", Contact.class));
            default:
                return new Intent(context, type);
        }
    }
}
