/*
 * Sets the alpha of the selected drawable sticker straight from the seek bar progress and redraws
 * the sticker view.
 */
package app.ui.listener;

import android.view.View;
import android.widget.SeekBar;

import com.tordetix.photomaker.pipeditor.Activity.ImageEditorActivity;

import app.sticker.DrawableSticker;

public class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ImageEditorActivity activity;

    public OpacitySeekListener(ImageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // Progress is passed unscaled, so the bar's range maps directly onto the drawable's alpha.
        // With no drawable sticker selected, only the panel is shown.
        if (activity.stickerView.getCurrentSticker() != null && activity.stickerView.getCurrentSticker() instanceof DrawableSticker) {
            ((DrawableSticker) activity.stickerView.getCurrentSticker()).drawable.setAlpha(progress);
            activity.stickerView.invalidate();
        }
        activity.seekBarPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
