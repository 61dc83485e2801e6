/*
 * Converts the offset seek bar position into the activity's shadow offset, using bands of ten that
 * push the shadow in different diagonal directions. It then re-applies the current colour.
 */
package app.ui.listener;

import android.widget.SeekBar;

import com.tordetix.photomaker.pipeditor.Activity.ImageEditorActivity;

public class ImageEditorOffsetSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ImageEditorActivity activity;

    public ImageEditorOffsetSeekListener(ImageEditorActivity imageEditorActivity) {
        this.activity = imageEditorActivity;
    }

    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Positions 10, 20 and 30 reset the shadow to no offset.
        if (i >= 10) {
            if (i == 10 || i == 20 || i == 30) {
                this.activity.shadowDx = 0;
                this.activity.shadowDy = 0;
            } else {
                // For 11 to 19 the shadow moves up and right: 15 gives dx -5, dy 5.
                if (i < 20 && i > 10) {
                    this.activity.shadowDx = 10 - i;
                    this.activity.shadowDy = i - 10;
                } else if (i >= 30 || i <= 20) {
                    this.activity.shadowDx = i - 30;
                    this.activity.shadowDy = i - 30;
                } else {
                    this.activity.shadowDx = i - 20;
                    this.activity.shadowDy = 20 - i;
                }
            }
        } else {
            // Below 10 both offsets are negative: 0 gives dx -10, dy -10.
            this.activity.shadowDx = i - 10;
            this.activity.shadowDy = i - 10;
        }
        // Re-applying the current colour carries the new shadowDx and shadowDy into the sticker.
        this.activity.applyColorToSticker(this.activity.currentColor);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
