/*
 * Builds the drawer menu for one user. A fixed array of items in rank order is filtered by
 * audience and role, and a later item with an already added name is dropped, keeping the first
 * occurrence. One entry also carries a link value, which HomePresenter treats as a web link rather
 * than a screen.
 */
package navigation;

import android.content.Context;

import com.ahf.myahfapp.R;

import java.util.ArrayList;
import java.util.List;

import app.model.AudienceType;
import app.model.IconItem;

/**
 * The drawer items, in rank order. An item shows for everyone (ALL), for its own audience, or for
 * users whose role names its audience (for example a registered user with the role "EMPLOYEE").
 */
public class NavigationItems {

    public static List<IconItem> create(Context context, AudienceType audience, String userRole) {
        // Ranks 10 and 11 each appear twice with different audiences, so either audience brings
        // that item in.
        IconItem[] all = {
                item(context, 1, R.string.dashboard_events, android.R.drawable.ic_menu_my_calendar, AudienceType.ALL),
                item(context, 2, R.string.nav_locator, android.R.drawable.ic_menu_mapmode, AudienceType.ALL),
                item(context, 3, R.string.dashboard_our_channel, android.R.drawable.ic_menu_share, AudienceType.ALL),
                item(context, 4, R.string.dashboard_about, android.R.drawable.ic_menu_info_details, AudienceType.ALL),
                item(context, 5, R.string.dashboard_employee_center, android.R.drawable.ic_menu_agenda, AudienceType.EMPLOYEE),
                item(context, 6, R.string.dashboard_subscribe, android.R.drawable.ic_menu_send, AudienceType.ALL),
                link(context, 7, R.string.nav_donate, R.string.nav_donate_link, android.R.drawable.ic_menu_view, AudienceType.ALL),
                item(context, 8, R.string.nav_settings, android.R.drawable.ic_menu_preferences, AudienceType.ALL),
                item(context, 9, R.string.nav_terms, android.R.drawable.ic_menu_help, AudienceType.ALL),
                item(context, 10, R.string.nav_employee_login, android.R.drawable.ic_lock_lock, AudienceType.GUEST),
                item(context, 10, R.string.nav_employee_login, android.R.drawable.ic_lock_lock, AudienceType.REGISTER),
                item(context, 11, R.string.nav_switch_guest, android.R.drawable.ic_menu_revert, AudienceType.REGISTER),
                item(context, 11, R.string.nav_switch_guest, android.R.drawable.ic_menu_revert, AudienceType.EMPLOYEE),
        };
        List<IconItem> items = new ArrayList<>();
        for (IconItem item : all) {
            AudienceType itemAudience = item.getAudience();
            // An item passes on any of three tests. The role is compared with the enum name
            // ignoring case, and a null role never matches. Example: audience GUEST with role
            // "employee" keeps every ALL item, rank 5 and rank 11 (EMPLOYEE, through the role),
            // and rank 10 (GUEST, through the audience).
            if (itemAudience == AudienceType.ALL || itemAudience == audience
                    || itemAudience.name().equalsIgnoreCase(userRole)) {
                // Example: audience REGISTER with role "EMPLOYEE" matches both rank 11 entries;
                // the second has the same name and is skipped.
                if (!contains(items, item)) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    private static IconItem item(Context context, int rank, int name, int icon, AudienceType audience) {
        return new IconItem(rank, context.getString(name), icon, audience);
    }

    private static IconItem link(Context context, int rank, int name, int url, int icon, AudienceType audience) {
        IconItem item = item(context, rank, name, icon, audience);
        // The link text is resolved from a string resource and stored as the item's value, which
        // marks the item as a link.
        item.setValue(context.getString(url));
        return item;
    }

    // An item listed for two audiences appears once when both apply.
    private static boolean contains(List<IconItem> items, IconItem item) {
        for (IconItem added : items) {
            if (added.getName().equals(item.getName())) {
                return true;
            }
        }
        return false;
    }
}
