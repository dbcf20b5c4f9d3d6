/*
 * Checks SyncManager's location sync. It should write the locations, services and states files
 * into the app's files directory and record the sync time. A second sync at once should write
 * nothing and keep the time, and a sync should run again once the stored time is 25 hours old.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorvidex.ahf.network.SyncManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.model.UserPrefs;
import util.AppServiceLocator;

/** The daily sync of locations, services and states. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest extends StubServerSupport {

    private static File file(String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    }

    /** Runs a sync and the main looper for a while; true when state.txt, written last, appeared. */
    private static boolean sync() throws Exception {
        // Polls for up to three seconds, idling the main looper each round so that responses
        // delivered there are handled.
        new SyncManager().syncLocationsData();
        long end = System.currentTimeMillis() + 3000;
        while (!file("state.txt").exists() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return file("state.txt").exists();
    }

    @Test
    public void syncWritesTheListsOnceADay() throws Exception {
        UserPrefs prefs = AppServiceLocator.getInstance().getUserPrefs();
        assertTrue(sync());
        assertTrue(new String(Files.readAllBytes(file("locations.txt").toPath()), StandardCharsets.UTF_8).contains("Hollywood Pharmacy"));
        assertTrue(new String(Files.readAllBytes(file("service.txt").toPath()), StandardCharsets.UTF_8).contains("Pharmacy"));
        assertTrue(new String(Files.readAllBytes(file("state.txt").toPath()), StandardCharsets.UTF_8).contains("California"));
        long synced = prefs.getLastSyncTime();
        assertTrue(System.currentTimeMillis() - synced < 60000);

        // Deleting the files makes a skipped sync visible, because state.txt then does not
        // reappear and the stored time stays the same.
        for (String name : new String[]{"locations.txt", "service.txt", "state.txt"}) {
            assertTrue(file(name).delete());
        }
        assertFalse(sync());
        assertEquals(synced, prefs.getLastSyncTime());

        // The time is set 25 hours back: 25 × 60 × 60 × 1000 = 90,000,000 ms, computed as a long
        // because of the L.
        prefs.setLastSyncTime(System.currentTimeMillis() - 25 * 60 * 60 * 1000L);
        assertTrue(sync());
    }
}
