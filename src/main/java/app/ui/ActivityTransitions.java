package app.ui;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.ahf.myahfapp.R;

/**
 * Standard animations for transferring between screens and activities
 */
public final class ActivityTransitions {
    /**
     * finish() comes first so that the override applies to this closing transition. The screen
     * beneath fades in and this one slides out to the right.
     */
    public static void finishWithSlideOut(final Activity activity) {
        activity.finish();
        activity.overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_through_right);
    }

    /**
     * Both screens fade; pass the bundle to startActivity as its options.
     */
    @NonNull
    public static Bundle fadeOptions(final Context context) {
        return ActivityOptions.makeCustomAnimation(context, android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
    }

    /**
     * Options that slide the new screen in from the right.
     *
     * @param context the context to start an activity
     * @return the bundle to use
     */
    @NonNull
    public static Bundle slideInOptions(final Context context) {
        // The new screen slides in from the right while the old one fades out.
        return ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_from_right, android.R.anim
                .fade_out).toBundle();
    }
}
