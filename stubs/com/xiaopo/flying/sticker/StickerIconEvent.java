/* Stand-in for the sticker view library (com.xiaopo.flying.sticker), which no registry here serves. */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** What a touch on a corner icon does; each event takes only the steps it needs. */
public interface StickerIconEvent {
    default void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    default void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    default void onActionUp(StickerView stickerView, MotionEvent event) {
    }
}
