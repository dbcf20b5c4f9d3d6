/*
 * Builds its three children in code and stacks them vertically: a label, a drop-down Spinner, and
 * a hidden red error line. Callers fill the spinner with setItemsArray and react through
 * setOnItemChosenListener, which passes this container as the first argument of each callback.
 * They control the error line with setDefaultErrorText and showError.
 */
package com.dorvidex.ahf.util.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A Spinner with a label above it (the android:text attribute) and an error line below it.
 */
public class LabelledSpinner extends LinearLayout {

    /**
     * Each callback receives this LabelledSpinner first, so one listener can serve several
     * spinners and tell them apart.
     */
    public interface LabelledSpinnerListener {
        void onItemChosen(View labelledSpinner, AdapterView<?> parent, View itemView, int position, long id);

        void onNothingChosen(View labelledSpinner, AdapterView<?> parent);
    }

    private final TextView labelView;
    private final Spinner spinner;
    private final TextView errorView;

    public LabelledSpinner(Context context) {
        this(context, null);
    }

    public LabelledSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        labelView = new TextView(context);
        spinner = new Spinner(context, Spinner.MODE_DROPDOWN);
        errorView = new TextView(context);
        errorView.setTextColor(Color.RED);
        errorView.setVisibility(GONE);
        // Reads the standard android:text attribute as the label. When the attribute is absent,
        // including with the one-argument constructor where attrs is null, the label is hidden.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        labelView.setText(typedArray.getText(0));
        labelView.setVisibility(typedArray.hasValue(0) ? VISIBLE : GONE);
        typedArray.recycle();
        addView(labelView);
        addView(spinner);
        addView(errorView);
    }

    public void setItemsArray(List<?> items) {
        // The items are copied into a new list, so later changes to the caller's list do not reach
        // the adapter. Each row shows the item's toString.
        ArrayAdapter<Object> adapter = new ArrayAdapter<Object>(getContext(),
                android.R.layout.simple_spinner_item, new ArrayList<Object>(items));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    public void setDefaultErrorText(String errorText) {
        // This only sets the text. The line stays hidden until showError(true) is called.
        errorView.setText(errorText);
    }

    public void setOnItemChosenListener(final LabelledSpinnerListener listener) {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A notice posted before setItemsArray replaced the adapter comes without a view;
                // the next layout reports the selection again.
                if (view != null) {
                    listener.onItemChosen(LabelledSpinner.this, parent, view, position, id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                listener.onNothingChosen(LabelledSpinner.this, parent);
            }
        });
    }

    /**
     * Selects the first item whose text equals the given one; an unknown text changes nothing.
     */
    public void setSelection(String text) {
        // Matches on String.valueOf of each item, the same text the default row shows, so
        // non-String items work too. A null text never matches.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (String.valueOf(spinner.getItemAtPosition(i)).equals(text)) {
                spinner.setSelection(i);
                return;
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The container's enabled state does not pass down to its children by itself, so the inner
        // Spinner is set explicitly.
        spinner.setEnabled(enabled);
    }

    public Spinner getSpinner() {
        return spinner;
    }

    public void showError(boolean show) {
        // Hiding uses GONE, so the error line takes up no space while hidden.
        errorView.setVisibility(show ? VISIBLE : GONE);
    }
}
