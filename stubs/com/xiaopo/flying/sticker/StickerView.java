/* Stand-in for the sticker view library (com.xiaopo.flying.sticker), which no registry here serves. */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws its stickers over its children. The current sticker gets a border and its corner icons; a
 * touch on an icon runs the icon's event, a touch on a sticker makes it current and a drag moves it,
 * a touch on empty space clears the selection and goes on to the views below. Locked, it draws no
 * border or icons and takes no touch.
 */
public class StickerView extends FrameLayout {
    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    private Sticker currentSticker;
    private BitmapStickerIcon touchedIcon;
    private boolean locked, constrained;
    private float downX, downY, downDistance;
    private OnStickerOperationListener onStickerOperationListener;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2f);
    }

    /**
     * Only centres the sticker at its own size. The library also scales it to fit the view.
     */
    public void addSticker(Sticker sticker) {
        sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    /** Constrained, a dragged sticker keeps its centre inside the view. */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    /**
     * The listener is stored but never called, and this interface has no methods. The library's
     * listener is told of adds, clicks, drags, zooms, flips and deletes.
     */
    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        onStickerOperationListener = listener;
    }

    void removeCurrentSticker() {
        stickers.remove(currentSticker);
        currentSticker = null;
        invalidate();
    }

    /**
     * Only scales the sticker. The library's zoom icon also rotates it toward the finger.
     */
    void zoomCurrentSticker(MotionEvent event) {
        float[] points = currentSticker.getMappedPoints();
        float scale = (float) Math.hypot(event.getX() - points[8], event.getY() - points[9]) / downDistance;
        currentSticker.matrix.set(downMatrix);
        currentSticker.matrix.postScale(scale, scale, points[8], points[9]);
        invalidate();
    }

    void flipCurrentSticker() {
        currentSticker.matrix.preScale(-1, 1, currentSticker.getWidth() / 2f, currentSticker.getHeight() / 2f);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.matrix);
            sticker.draw(canvas);
            canvas.restore();
        }
        if (locked || currentSticker == null) {
            return;
        }
        float[] p = placeIcons();
        canvas.drawLines(new float[]{p[0], p[1], p[2], p[3], p[2], p[3], p[6], p[7],
                p[6], p[7], p[4], p[5], p[4], p[5], p[0], p[1]}, borderPaint);
        for (BitmapStickerIcon icon : icons) {
            icon.draw(canvas);
        }
    }

    /** Puts each icon on its corner of the current sticker; returns the mapped points. */
    private float[] placeIcons() {
        float[] points = currentSticker.getMappedPoints();
        for (BitmapStickerIcon icon : icons) {
            icon.x = points[icon.gravity * 2];
            icon.y = points[icon.gravity * 2 + 1];
        }
        return points;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        // Handles one finger only. A second pointer falls to the default case, so there is no
        // two-finger pinch to zoom or rotate as the library has.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                touchedIcon = findIcon(downX, downY);
                if (touchedIcon == null) {
                    currentSticker = findSticker(downX, downY);
                    if (currentSticker == null) {
                        invalidate();
                        return false;
                    }
                }
                if (currentSticker != null) {
                    float[] points = currentSticker.getMappedPoints();
                    downMatrix.set(currentSticker.matrix);
                    downDistance = (float) Math.hypot(downX - points[8], downY - points[9]);
                }
                if (touchedIcon != null && touchedIcon.iconEvent != null) {
                    touchedIcon.iconEvent.onActionDown(this, event);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchedIcon != null) {
                    if (touchedIcon.iconEvent != null) {
                        touchedIcon.iconEvent.onActionMove(this, event);
                    }
                } else if (currentSticker != null) {
                    moveCurrentSticker(event.getX() - downX, event.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (touchedIcon != null && touchedIcon.iconEvent != null) {
                    touchedIcon.iconEvent.onActionUp(this, event);
                }
                touchedIcon = null;
                return true;
            default:
                return true;
        }
    }

    private void moveCurrentSticker(float dx, float dy) {
        currentSticker.matrix.set(downMatrix);
        currentSticker.matrix.postTranslate(dx, dy);
        if (constrained) {
            float[] points = currentSticker.getMappedPoints();
            currentSticker.matrix.postTranslate(clamp(points[8], getWidth()) - points[8], clamp(points[9], getHeight()) - points[9]);
        }
        invalidate();
    }

    private static float clamp(float value, float max) {
        return Math.max(0, Math.min(value, max));
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (currentSticker != null) {
            placeIcons();
            for (BitmapStickerIcon icon : icons) {
                if (icon.contains(x, y)) {
                    return icon;
                }
            }
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    /** Told of sticker operations; the editor's listener takes none of them. */
    public interface OnStickerOperationListener {
    }
}
