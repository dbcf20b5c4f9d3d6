import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dorvidex.ahf.ui.splash.SplashActivity;
import com.dorvidex.ahf.ui.tnc.TNCActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import util.AppServiceLocator;

/**
 * The app's host for a run on this machine (README: "Start"): Robolectric launches SplashActivity
 * through the manifest's BaseApplication, with the stand-in server of stubs/ running and ahf.server
 * pointing at it, lets the splash pass and follows the app, writing a PNG of each screen reached to
 * target/screens and its name to the console.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends StubServerSupport {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shot("splash", splash.getWindow().getDecorView());

        // The store check runs in the background from the application's start.
        long end = System.currentTimeMillis() + 10000;
        while (AppServiceLocator.getInstance().getLatestVersion() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Dialog update = ShadowDialog.getLatestDialog();
        assertNotNull("no update dialog", update);
        shot("update dialog", update.getWindow().getDecorView());
        ((AlertDialog) update).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Activity screen = splash;
        Intent next;
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
            shadowOf(Looper.getMainLooper()).idle();
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            shot(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
        }
        assertEquals(TNCActivity.class, screen.getClass());
    }

    private static void shot(String name, View view) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens", name.replace(' ', '_') + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + name + " -> " + file);
    }
}
