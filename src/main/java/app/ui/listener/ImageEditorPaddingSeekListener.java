/*
 * Applies the padding seek bar position as equal padding on all four sides of the editor's text
 * preview.
 */
package app.ui.listener;

import android.widget.SeekBar;

import com.tordetix.photomaker.pipeditor.Activity.ImageEditorActivity;

public class ImageEditorPaddingSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ImageEditorActivity activity;

    public ImageEditorPaddingSeekListener(ImageEditorActivity imageEditorActivity) {
        this.activity = imageEditorActivity;
    }

    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // The progress value is used unscaled, so 12 sets 12 on every side. Touch start and stop
        // do nothing.
        this.activity.textPreview.setPadding(i, i, i, i);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
