/*
 * Maps the alpha seek bar onto the transparency of the activity's overlay image. Touch start and
 * touch stop do nothing.
 */
package app.ui.listener;

import android.widget.SeekBar;

import com.tordetix.photomaker.pipeditor.Activity.ImageEditorActivity;

public class ImageEditorAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ImageEditorActivity activity;

    public ImageEditorAlphaSeekListener(ImageEditorActivity imageEditorActivity) {
        this.activity = imageEditorActivity;
    }

    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Each progress step is worth 25 alpha units, so a progress of 4 sets alpha 100.
        this.activity.overlayImage.setAlpha(i * 25);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
