package com.dorvidex.ahf.util.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView with extra space between letters. The spacing is kept by the view, so it also holds
 * for text and typefaces set afterwards.
 */
public class LetterSpacingTextView extends AppCompatTextView {

    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param spacing extra space between letters, in tenths of the text size
     */
    public void setSpacing(float spacing) {
        setLetterSpacing(spacing / 10);
    }
}
