package home;

import app.base.Navigator;
import app.model.IconItem;

/**
 * Home screen actions the presenter can trigger besides the shared Navigator ones.
 */
public interface HomeView extends Navigator {
    void openAuthentication();

    void openEventDetail(String id);

    void openSettings();

    void closeDrawer();

    void reloadHomeWithEvent(String eventId);

    void openWebLink(IconItem item);

    void onSwitchToGuest();
}
