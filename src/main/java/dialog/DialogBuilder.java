/*
 * Each setter writes into the argument bundle created in the constructor and returns this for
 * chaining. onCreateDialog reads the bundle back to build an AlertDialog whose buttons both go
 * through deliver. The callback lives only in a field, not in the bundle.
 */
package dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Two-button confirmation dialog built with fluent setters. The texts live in the arguments so
 * the dialog survives recreation; the callback hears true for the positive button and false for
 * the negative one.
 */
public class DialogBuilder extends DialogFragment {
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_POSITIVE = "positive";
    private static final String ARG_NEGATIVE = "negative";

    private DialogCallback callback;

    public DialogBuilder() {
        // The bundle is created here so every setter can write into getArguments directly.
        setArguments(new Bundle());
    }

    public DialogBuilder setTitle(@StringRes int title) {
        getArguments().putInt(ARG_TITLE, title);
        return this;
    }

    /**
     * The message is plain text, while the title and button texts are string resource ids.
     */
    public DialogBuilder setMessage(String message) {
        getArguments().putString(ARG_MESSAGE, message);
        return this;
    }

    public DialogBuilder setPositiveButton(@StringRes int text) {
        getArguments().putInt(ARG_POSITIVE, text);
        return this;
    }

    public DialogBuilder setNegativeButton(@StringRes int text) {
        getArguments().putInt(ARG_NEGATIVE, text);
        return this;
    }

    public DialogBuilder setCallback(DialogCallback callback) {
        this.callback = callback;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Ids that were never set read back as 0. The title and both button texts are therefore
        // expected to be set before the dialog is shown.
        Bundle args = getArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getInt(ARG_TITLE))
                .setMessage(args.getString(ARG_MESSAGE))
                .setPositiveButton(args.getInt(ARG_POSITIVE), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deliver(true);
                    }
                })
                .setNegativeButton(args.getInt(ARG_NEGATIVE), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deliver(false);
                    }
                })
                .create();
    }

    private void deliver(boolean shouldProceed) {
        // A dialog restored after recreation has lost its callback, so the answer is dropped.
        if (callback != null) {
            callback.onResult(shouldProceed);
        }
    }

    public interface DialogCallback {
        void onResult(boolean shouldProceed);
    }
}
