/*
 * Tints the selected sticker with each color the seek bar reports, as long as that sticker is a
 * drawable sticker, and then redraws the sticker view.
 */
package app.ui.listener;

import android.view.View;

import com.tordetix.photomaker.pipeditor.Activity.ImageEditorActivity;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import app.sticker.DrawableSticker;

public class ColorPickListener implements ColorSeekBar.OnColorChangeListener {
    public final ImageEditorActivity activity;

    public ColorPickListener(ImageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChangeListener(int position, int alphaPosition, int color) {
        // With no selection or another kind of sticker, no tint is applied, but the seek bar panel
        // is still shown in every case.
        if (activity.stickerView.getCurrentSticker() != null && activity.stickerView.getCurrentSticker() instanceof DrawableSticker) {
            ((DrawableSticker) activity.stickerView.getCurrentSticker()).drawable.setTint(color);
            activity.stickerView.invalidate();
        }
        activity.seekBarPanel.setVisibility(View.VISIBLE);
    }
}
