/* Stand-in for the sticker view library (com.xiaopo.flying.sticker), which no registry here serves. */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** A corner icon of the current sticker: gravity 0 left top, 1 right top, 2 left bottom, 3 right bottom. */
public class BitmapStickerIcon {
    public static final float RADIUS = 30f;
    public final Drawable drawable;
    public final int gravity;
    public StickerIconEvent iconEvent;
    public float x, y;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    void draw(Canvas canvas) {
        drawable.setBounds((int) (x - RADIUS), (int) (y - RADIUS), (int) (x + RADIUS), (int) (y + RADIUS));
        drawable.draw(canvas);
    }

    boolean contains(float touchX, float touchY) {
        return Math.hypot(touchX - x, touchY - y) <= RADIUS;
    }
}
