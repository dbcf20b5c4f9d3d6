package home;

import android.text.TextUtils;

import com.ahf.myahfapp.R;

import app.model.IconItem;

/**
 * Turns notification launches and drawer taps into home screen actions.
 */
public class HomePresenter {
    private final HomeView view;

    public HomePresenter(HomeView view) {
        this.view = view;
    }

    /**
     * A notification with an event id opens that event; one with only a title just shows home.
     */
    public void handleNotificationEvent(String eventId) {
        if (eventId != null && !TextUtils.isEmpty(eventId)) {
            view.openEventDetail(eventId);
        }
    }

    /**
     * Items are told apart by their name, as NavigationItems builds them; an item with a value is
     * a web link.
     */
    public void onNavigationItemSelected(IconItem item) {
        view.closeDrawer();
        if (item.getValue() != null) {
            view.openWebLink(item);
        } else if (is(item, R.string.nav_settings)) {
            view.openSettings();
        } else if (is(item, R.string.nav_employee_login)) {
            view.openAuthentication();
        } else if (is(item, R.string.nav_switch_guest)) {
            view.onSwitchToGuest();
        } else if (is(item, R.string.dashboard_events)) {
            view.openEvents();
        } else if (is(item, R.string.nav_locator)) {
            view.openLocator();
        } else if (is(item, R.string.dashboard_our_channel)) {
            view.openSocial();
        } else if (is(item, R.string.dashboard_about)) {
            view.openAbout();
        } else if (is(item, R.string.dashboard_employee_center)) {
            view.openEmployeeCentral();
        } else if (is(item, R.string.dashboard_subscribe)) {
            view.openSubscribe();
        } else if (is(item, R.string.nav_terms)) {
            view.openTerms();
        }
    }

    private boolean is(IconItem item, int nameId) {
        return item.getName().equals(view.getHostContext().getString(nameId));
    }
}
