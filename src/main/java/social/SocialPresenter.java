package social;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Builds a view intent for each social channel and hands it to the view. The label of the tapped
 * row is passed in but each channel has one fixed address.
 */
public class SocialPresenter {
    private static final String YOUTUBE_URL = "https://www.youtube.com/YOUR_CHANNEL";
    private static final String FACEBOOK_URL = "https://www.facebook.com/YOUR_PAGE";
    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    private static final String LINKEDIN_URL = "https://www.linkedin.com/company/YOUR_COMPANY";
    private static final String INSTAGRAM_URL = "https://www.instagram.com/YOUR_ACCOUNT";
    private static final String TWITTER_URL = "https://twitter.com/YOUR_ACCOUNT";
    private static final String VIMEO_URL = "https://vimeo.com/YOUR_CHANNEL";
    private static final String FLICKR_URL = "https://www.flickr.com/photos/YOUR_ACCOUNT";

    private final SocialView view;

    public SocialPresenter(SocialView view) {
        this.view = view;
    }

    public void openYoutube(String label) {
        open(YOUTUBE_URL);
    }

    /**
     * Opens the page in the Facebook app when it is installed, otherwise in the browser.
     */
    public void openFacebook(String label, Context context) {
        String url = FACEBOOK_URL;
        try {
            context.getPackageManager().getPackageInfo(FACEBOOK_PACKAGE, 0);
            url = "fb://facewebmodal/f?href=" + FACEBOOK_URL;
        } catch (PackageManager.NameNotFoundException e) {
            // No Facebook app: the web page is opened.
        }
        open(url);
    }

    public void openLinkedin(String label) {
        open(LINKEDIN_URL);
    }

    public void openInstagram(String label) {
        open(INSTAGRAM_URL);
    }

    public void openTwitter(String label) {
        open(TWITTER_URL);
    }

    public void openVimeo(String label) {
        open(VIMEO_URL);
    }

    public void openFlickr(String label) {
        open(FLICKR_URL);
    }

    private void open(String url) {
        view.openIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
