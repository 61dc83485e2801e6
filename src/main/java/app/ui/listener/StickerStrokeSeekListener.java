/*
 * Turns the stroke seek bar into an outline width. The progress divided by 10 is stored on the
 * activity, then applied with the current colour to the selected sticker's stroke paint. Stroke is
 * enabled, the layout rebuilt and the view redrawn.
 */
package app.ui.listener;

import android.widget.SeekBar;

import com.tordetix.photomaker.pipeditor.Activity.ImageEditorActivity;
import app.sticker.TextSticker;

public class StickerStrokeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ImageEditorActivity activity;

    public StickerStrokeSeekListener(ImageEditorActivity imageEditorActivity) {
        this.activity = imageEditorActivity;
    }

    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        try {
            // There is no type check here, so a non-text sticker makes the cast throw. The catch
            // below prints it after strokeWidth has already changed.
            if (this.activity.stickerView.getCurrentSticker() != null) {
                // Progress 25 gives a stroke width of 2.5.
                this.activity.strokeWidth = i / 10.0f;
                TextSticker textSticker = (TextSticker) this.activity.stickerView.getCurrentSticker();
                // The outline colour is refreshed from currentColor on every move.
                textSticker.strokePaint.setColor(this.activity.currentColor);
                // Set on every change, so even a progress of 0 leaves the stroke enabled, with
                // width 0.
                textSticker.strokeEnabled = true;
                textSticker.strokePaint.setStrokeWidth(this.activity.strokeWidth);
                textSticker.updateLayout();
                this.activity.stickerView.invalidate();
            } else {
                this.activity.showSelectObjectToast();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
