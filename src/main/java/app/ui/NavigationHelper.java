/*
 * Starts screens and opens web pages in Custom Tabs, using the slide-in animation from
 * ActivityTransitions as the default. Employee Central and Subscribe are guarded by a disclaimer
 * dialog. Once the user accepts, AuthManager records it and later calls open the activity
 * directly; cancelling leaves the flag unset, so the dialog returns next time. The Healthwana
 * disclaimer asks on every call before opening its link.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.FragmentManager;

import com.ahf.myahfapp.R;
import com.dorvidex.ahf.ui.employee_central.EmployeeCentralActivity;
import com.dorvidex.ahf.ui.subscribe.SubscribeActivity;

import dialog.DialogBuilder;
import app.model.CountedItem;
import ui.attrs.AuthManager;

public final class NavigationHelper {

    /**
     * Builds an explicit intent for the activity class and passes the options bundle, such as the
     * slideInOptions animations, to startActivity.
     */
    public static void startActivityWithOptions(
            final Context context,
            final Class<?> activity,
            final Bundle options) {
        final Intent intent = new Intent(context, activity);
        context.startActivity(intent, options);
    }

    /**
     * Opens the URL in a Custom Tab with default builder settings and no custom animations;
     * Uri.parse does not validate the string.
     */
    public static void openCustomTab(final Context context, final String url) {
        final CustomTabsIntent intent = new CustomTabsIntent.Builder()
                .build();
        intent.launchUrl(context, Uri.parse(url));
    }

    public static void openCustomTabSlideIn(final Context context, final String url) {
        final CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
        // Only start animations are set: the tab slides in from the right while the current screen
        // fades out, and exit animations stay default.
        intentBuilder.setStartAnimations(context, R.anim.slide_in_from_right, android.R.anim.fade_out);

        final CustomTabsIntent intent = intentBuilder.build();
        intent.launchUrl(context, Uri.parse(url));
    }

    public static void openEmployeeCentral(final Context context, FragmentManager fragmentManager) {
        final AuthManager authManager = AuthManager.getInstance(context);
        // After the flag has been set once, every later call skips the dialog.
        if (authManager.isEmployeeCentralAccepted()) {
            startActivityWithDefaults(context, EmployeeCentralActivity.class);
        } else {
            new DialogBuilder()
                    .setTitle(R.string.warning)
                    .setMessage(context.getString(R.string.emp_central_disclaimer))
                    .setPositiveButton(R.string.accept)
                    .setNegativeButton(R.string.cancel)
                    .setCallback(new DialogBuilder.DialogCallback() {
                        @Override
                        public void onResult(final boolean shouldProceed) {
                            // Only a positive result records acceptance; cancel starts nothing and
                            // leaves the flag false, so the dialog shows again.
                            if (shouldProceed) {
                                authManager.setEmployeeCentralAccepted(true);
                                startActivityWithDefaults(context, EmployeeCentralActivity.class);
                            }
                        }
                    }).show(fragmentManager, "disclaimer_emp");
        }
    }

    public static void showHealthwanaDisclaimer(final Context context,
                                                final CountedItem item,
                                                final FragmentManager fragmentManager) {
        // item.getValue() is passed twice, filling both format arguments of the disclaimer text
        // with the link, and the same value is later opened as the URL.
        final String message = String.format(context.getString(R.string.healthwana_disclaimer), item.getValue(), item.getValue());
        new DialogBuilder()
                .setTitle(R.string.title_healthwana_disclaimer)
                .setMessage(message)
                .setPositiveButton(R.string.ok)
                .setNegativeButton(R.string.cancel)
                .setCallback(new DialogBuilder.DialogCallback() {
                    @Override
                    public void onResult(final boolean shouldProceed) {
                        // Nothing is saved on acceptance, so this dialog appears every time; only
                        // OK opens the link in a Custom Tab.
                        if (shouldProceed) {
                            openCustomTab(context, item.getValue());
                        }
                    }
                })
                .show(fragmentManager, "healthwana_disclaimer");
    }

    /**
     * Every activity start in this class goes through here with the slide-in-from-right bundle.
     */
    public static void startActivityWithDefaults(final Context context, final Class<?> activity) {
        startActivityWithOptions(context, activity, ActivityTransitions.slideInOptions(context));
    }

    public static void openSubscribe(
            final Context context,
            final FragmentManager fragmentManager) {
        AuthManager authManager = AuthManager.getInstance(context);
        // Same gate as openEmployeeCentral, but it uses the subscription flag, the subscription
        // disclaimer text and the dialog tag "disclaimer".
        if (authManager.isSubscribeAccepted()) {
            startActivityWithDefaults(context, SubscribeActivity.class);
        } else {
            new DialogBuilder()
                    .setTitle(R.string.warning)
                    .setMessage(context.getString(R.string.subscription_disclaimer))
                    .setPositiveButton(R.string.accept)
                    .setNegativeButton(R.string.cancel)
                    .setCallback(new DialogBuilder.DialogCallback() {
                        @Override
                        public void onResult(final boolean shouldProceed) {
                            if (shouldProceed) {
                                authManager.setSubscribeAccepted(true);
                                startActivityWithDefaults(context, SubscribeActivity.class);
                            }
                        }
                    }).show(fragmentManager, "disclaimer");
        }
    }

}
