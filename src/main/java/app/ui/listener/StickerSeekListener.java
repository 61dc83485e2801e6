/*
 * Passes the seek bar progress to the selected text sticker's applyProgress, then rebuilds the
 * sticker's layout and redraws the view. With no selection it shows the select-object toast
 * instead.
 */
package app.ui.listener;

import android.widget.SeekBar;

import com.tordetix.photomaker.pipeditor.Activity.ImageEditorActivity;
import app.sticker.TextSticker;

public class StickerSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ImageEditorActivity activity;

    public StickerSeekListener(ImageEditorActivity imageEditorActivity) {
        this.activity = imageEditorActivity;
    }

    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        try {
            if (this.activity.stickerView.getCurrentSticker() == null) {
                this.activity.showSelectObjectToast();
            } else if (this.activity.stickerView.getCurrentSticker() instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) this.activity.stickerView.getCurrentSticker();
                // The raw progress is passed unscaled; TextSticker decides what it means.
                textSticker.applyProgress(i);
                textSticker.updateLayout();
                this.activity.stickerView.invalidate();
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so later progress events still run.
            e.printStackTrace();
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
