/* Stand-in for the sticker view library (com.xiaopo.flying.sticker), which no registry here serves. */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** Mirrors the current sticker left to right. */
public class FlipHorizontallyEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker();
    }
}
