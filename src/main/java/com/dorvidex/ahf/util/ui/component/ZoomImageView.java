/*
 * Every touch goes to a ScaleGestureDetector, which scales a private matrix around the pinch
 * focus. One-finger moves pan that same matrix. The scale field tracks the total zoom, so both
 * paths can check the limits.
 */
package com.dorvidex.ahf.util.ui.component;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms with two fingers (1x to 5x) and pans with one finger while zoomed.
 */
public class ZoomImageView extends ImageView {

    private static final float MAX_SCALE = 5f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX;
    private float lastY;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (getScaleType() != ScaleType.MATRIX) {
                    // Starts from the fitted image
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                // Clamps the new total zoom to the range 1 to 5 and turns it back into a step
                // factor. For example, at scale 4 with a pinch factor of 1.5, the target of 6
                // clamps to 5, so the factor is 1.25 and scale becomes 5.
                float factor = Math.max(1f, Math.min(scale * detector.getScaleFactor(), MAX_SCALE)) / scale;
                scale *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Panning needs exactly one pointer and some zoom. At 1x the image does not move, and
        // two-finger pinches never pan.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1 && scale > 1f) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(matrix);
        }
        // The last position is updated on every event, including the down event, so each new drag
        // measures its first step from where the finger landed.
        lastX = event.getX();
        lastY = event.getY();
        // Returning true keeps the move events of each gesture coming to this view.
        return true;
    }
}
