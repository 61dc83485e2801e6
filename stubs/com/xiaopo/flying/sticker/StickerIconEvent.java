/* Stand-in for the sticker view library (com.xiaopo.flying.sticker), which no registry here serves. */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** What a touch on a corner icon does. */
public interface StickerIconEvent {
    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
