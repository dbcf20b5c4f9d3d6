package social;

import android.content.Intent;

import app.base.Navigator;

/**
 * Social screen: starts the intent the presenter built for a channel.
 */
public interface SocialView extends Navigator {
    void openIntent(Intent intent);
}
