package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.ahf.myahfapp.R;
import com.google.android.material.snackbar.Snackbar;

/**
 * Maps category names to icons, loads asset fonts and builds styled snackbars.
 */
public final class UiHelper {

    /**
     * Names must match exactly, and unknown names fall back to the healthcare icon. A null type
     * throws NullPointerException, as a switch on a String does.
     */
    @DrawableRes
    public static int getCategoryListIcon(final String type) {
        switch(type) {
            case "Out of the Closet":
                return R.drawable.icon_list_out_of_closet;
            case "AHF Wellness":
                return R.drawable.icon_list_ahf_wellness;
            case "AHF Pharmacy":
                return R.drawable.icon_list_ahf_pharmacy;
            default:
                return R.drawable.icon_list_ahf_healthcare;
        }
    }

    /**
     * Same categories and fallback as getCategoryListIcon, but returns the non-list icons.
     */
    @DrawableRes
    public static int getCategoryIcon(final String type) {
        switch(type) {
            case "Out of the Closet":
                return R.drawable.icon_out_of_closet;
            case "AHF Wellness":
                return R.drawable.icon_ahf__wellness;
            case "AHF Pharmacy":
                return R.drawable.icon_ahf__pharmacy;
            default:
                return R.drawable.icon_ahf_healthcare;
        }
    }

    /**
     * Each call loads the font file from assets again; nothing is cached here. A missing asset
     * makes createFromAsset throw.
     */
    public static Typeface getSfDisplayTypeface(final Context context){
        return Typeface.createFromAsset(context.getAssets(), "sf-ui-display-regular.otf");
    }

    public static Typeface getHelveticaBoldTypeface(final Context context){
        return Typeface.createFromAsset(context.getAssets(), "helveticaNeueLTStd-Bd.otf");
    }

    public static Typeface getHelveticaHeavyTypeface(final Context context){
        return Typeface.createFromAsset(context.getAssets(), "helveticaNeueLTStd-Hv.otf");
    }

    public static Typeface getHelveticaLightTypeface(final Context context){
        return Typeface.createFromAsset(context.getAssets(), "helvetica_light.ttf");
    }

    public static Typeface getHelveticaMediumTypeface(final Context context){
        return Typeface.createFromAsset(context.getAssets(), "helveticaNeueLTStd-Md.otf");
    }

    /**
     * Creates a default snackbar message
     * @param containingView this view is parent of where the snackbar is placed
     * @param message contains the message you want to show
     * @return a styled snackbar message to display
     */
    public static Snackbar makeStyledSnackbar(final View containingView, final String message) {
        // setSnackbarMaxLines also shows the snackbar, so the returned one is already on screen;
        // calling show() again is not needed.
        final Snackbar snackbar = Snackbar.make(containingView, message, Snackbar.LENGTH_LONG);
        setSnackbarMaxLines(snackbar);

        return snackbar;
    }

    /**
     * Applies the typeface to the given list of text views (found from the activity)
     *
     * @param activity the hosting activity
     * @param typeface to change the default typeface to
     * @param viewIds the ids of the text views
     */
    public static void applyTypefaceToActivity(
            @NonNull final Activity activity,
            @NonNull final Typeface typeface,
            @IdRes int ... viewIds) {
        // Every id must name a TextView here. A missing view gives NullPointerException, and any
        // other view type gives ClassCastException.
        for (int id : viewIds) {
            TextView view = (TextView) activity.findViewById(id);
            view.setTypeface(typeface);
        }
    }

    /**
     * Applies the typeface to the given list of text views (found from the view)
     *
     * @param hostView the view
     * @param typeface to change the default typeface to
     * @param viewIds the ids of the text views
     */
    public static void applyTypefaceToView(
            @NonNull final View hostView,
            @NonNull final Typeface typeface,
            @IdRes int ... viewIds) {
        // Ids are looked up inside hostView only, with the same TextView requirement as
        // applyTypefaceToActivity.
        for (int id : viewIds) {
            TextView view = (TextView) hostView.findViewById(id);
            view.setTypeface(typeface);
        }
    }

    /**
     * Loads the medium font once per call and applies it to every given view.
     */
    public static void applyMediumFontToActivity(
            @NonNull final Activity activity,
            @IdRes int ... viewIds) {
        applyTypefaceToActivity(activity, getHelveticaMediumTypeface(activity), viewIds);
    }

    public static void applyMediumFontToActivityViews(
            @NonNull final Activity activity,
            @IdRes int ... viewIds) {
        applyTypefaceToActivity(activity, getHelveticaMediumTypeface(activity), viewIds);
    }

    public static void applyDisplayFontToView(
            @NonNull final View hostView,
            @IdRes int ... viewIds) {
        // Uses the view's own context to load the font asset.
        applyTypefaceToView(hostView, getSfDisplayTypeface(hostView.getContext()), viewIds);
    }

    /**
     * Raises the line limit to 4 so longer messages are not cut, then shows the snackbar.
     */
    private static void setSnackbarMaxLines(final Snackbar snackbar) {
        final View sbView = snackbar.getView();
        // R.id.snackbar_text is the Material library's id for the message view inside the snackbar
        // layout.
        final TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setMaxLines(4);
        // show the snackbar
        snackbar.show();
    }
}
