/*
 * Runs three Robolectric screen tests on a 360dp-wide configuration, using the inherited helpers
 * tap, next and assertOpened. The social list must hold seven channels, and tapping each one must
 * start a view intent for that channel's host. The about list must hold three items, show an icon
 * in its first row and open the mission link. The web view screen must take its toolbar title and
 * first address from the intent extras.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ahf.myahfapp.R;
import com.dorvidex.ahf.ui.about_ahf.AboutAHFActivity;
import com.dorvidex.ahf.ui.base.WebViewActivity;
import com.dorvidex.ahf.ui.social.AHFSocialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The social channels, the about items and the web view. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class SmallScreensTest extends AppJobSupport {

    @Test
    public void everySocialChannelOpensItsPage() {
        AHFSocialActivity social = Robolectric.buildActivity(AHFSocialActivity.class).setup().get();
        // The adapter count is checked before any tap, so a missing or extra channel fails here
        // rather than inside the loop.
        assertEquals(7, ((RecyclerView) social.findViewById(R.id.ahf__social_list)).getAdapter().getItemCount());
        // Each pair holds the label handed to tap and the host that the resulting link must have.
        String[][] channels = {{"YouTube", "www.youtube.com"}, {"Facebook", "www.facebook.com"},
                {"LinkedIn", "www.linkedin.com"}, {"Instagram", "www.instagram.com"}, {"Twitter", "twitter.com"},
                {"Vimeo", "vimeo.com"}, {"Flickr", "www.flickr.com"}};
        for (String[] channel : channels) {
            tap(social, channel[0]);
            // Taking one intent per tap ties each checked intent to the channel just tapped.
            Intent intent = next(social);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            // Only the host is compared, so a channel's path or scheme can change without failing
            // the test.
            assertEquals(channel[1], intent.getData().getHost());
        }
    }

    @Test
    public void aboutItemsShowTheirIconsAndOpenTheirLinks() {
        AboutAHFActivity about = Robolectric.buildActivity(AboutAHFActivity.class).setup().get();
        RecyclerView list = about.findViewById(R.id.about_list);
        assertEquals(3, list.getAdapter().getItemCount());
        // getChildAt(0) needs the first row to be laid out; the tall configured screen leaves room
        // for it.
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.icon)).getDrawable());
        tap(about, about.getString(R.string.about_mission));
        // The mission label is looked up from resources, so the test follows whatever text and
        // link the strings hold.
        assertOpened(about, about.getString(R.string.about_mission_link));
    }

    @Test
    public void webViewShowsTheTitleAndLoadsTheAddress() {
        // The two extras carry the address and the title that the assertions below expect to see
        // on screen.
        Intent intent = new Intent().putExtra("arg_web_link", "https://donate.example/").putExtra("web_activity_title", "Donate");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("Donate", ((Toolbar) web.findViewById(R.id.toolbar)).getTitle());
        // The WebView shadow keeps the last URL handed to it, which shows what the activity loaded
        // on setup.
        assertEquals("https://donate.example/", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
