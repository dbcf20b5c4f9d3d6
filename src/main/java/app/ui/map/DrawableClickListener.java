/*
 * Touch listener for a TextView that reacts only to presses on its right-hand compound drawable
 * and passes them to onDrawableTouch.
 */
package app.ui.map;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public abstract class DrawableClickListener implements View.OnTouchListener {
    private int padding = 20;
    Drawable drawable;

    public DrawableClickListener(TextView textView) {
        Drawable[] drawables = textView.getCompoundDrawables();
        // index 2 is the right-hand compound drawable
        if (drawables != null && drawables.length == 4)
            drawable = drawables[2];
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        // Only the initial press is tested. Other actions, or a view with no right drawable, fall
        // through and return false, so the view's own touch handling continues.
        if (event.getAction() == MotionEvent.ACTION_DOWN && drawable != null) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            Rect bounds = drawable.getBounds();
            // The hit box extends 20 px of slack past the drawable. For example, with a view width
            // of 500, a drawable 40 wide and right padding of 10, it accepts x from 440 to 510.
            if (x >= (view.getWidth() - bounds.width() - padding)
                    && x <= (view.getWidth() - view.getPaddingRight() + padding)
                    && (y >= (view.getPaddingTop() - padding) && y <= (view.getHeight()
                    - view.getPaddingBottom() + padding)))
                return onDrawableTouch(event);
        }
        return false;
    }
    public abstract boolean onDrawableTouch(final MotionEvent event);
}
