/* Stand-in for the sticker view library (com.xiaopo.flying.sticker), which no registry here serves. */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

/** Something drawn on a StickerView: its own size, placed through its matrix. */
public abstract class Sticker {
    public final Matrix matrix = new Matrix();

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    /** The sticker's four corners and centre, mapped onto the view: x0, y0, ... x4, y4. */
    public float[] getMappedPoints() {
        float w = getWidth(), h = getHeight();
        float[] points = {0, 0, w, 0, 0, h, w, h, w / 2f, h / 2f};
        matrix.mapPoints(points);
        return points;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }
}
