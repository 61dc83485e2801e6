/*
 * Keeps the gesture's running translation and scale in fields, so a new gesture continues from
 * where the last one left the view. A drag adds the raw-screen deltas since the previous move. A
 * pinch sets scale to the scale at the second finger's touch, times the ratio of the current
 * finger spacing to the starting one. apply writes the values after every move.
 */
package app.util.touch;

import android.view.MotionEvent;
import android.view.View;

import app.animation.transform.Transform3DAnimation;

/**
 * One finger drags the touched view, two fingers scale it. Where Transform3DAnimation.isLegacySdk
 * holds, the values go through Transform3DAnimation.wrap(view); otherwise through the view's own
 * setters.
 */
public class ImageTouchListener implements View.OnTouchListener {
    public float translationX, translationY, scale = 1f;
    private float lastX, lastY, startSpacing, startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves, which would shift
                // positions measured relative to the view.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpacing = spacing(event);
                startScale = scale;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    if (startSpacing > 0) {
                        // Example: fingers 200 px apart at the second touch with scale 1.5, now
                        // 300 px apart, give 1.5 * 300 / 200 = 2.25. A zero starting spacing skips
                        // the update, which avoids a division by zero.
                        scale = startScale * spacing(event) / startSpacing;
                    }
                } else {
                    if (!Float.isNaN(lastX)) {
                        translationX += event.getRawX() - lastX;
                        translationY += event.getRawY() - lastY;
                    }
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                apply(view);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left down drags on from where it stands at its next move.
                lastX = Float.NaN;
                break;
            default:
                break;
        }
        // Returning true claims the whole gesture, so later moves and pointer events reach this
        // listener.
        return true;
    }

    private void apply(View view) {
        if (Transform3DAnimation.isLegacySdk) {
            Transform3DAnimation transform = Transform3DAnimation.wrap(view);
            transform.updateBounds();
            transform.translationX = translationX;
            transform.translationY = translationY;
            transform.scaleX = scale;
            transform.scaleY = scale;
            transform.invalidateBounds();
        } else {
            view.setTranslationX(translationX);
            view.setTranslationY(translationY);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
