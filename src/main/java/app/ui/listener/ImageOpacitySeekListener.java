/*
 * Turns seek bar progress from 0 to 100 into an inverse alpha value from 255 to 0 and passes it to
 * the editor's applyAlphaColor.
 */
package app.ui.listener;

import android.widget.SeekBar;

import com.tordetix.photomaker.pipeditor.Activity.ImageEditorActivity;

public class ImageOpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ImageEditorActivity activity;

    public ImageOpacitySeekListener(ImageEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        if (progress == 100) {
            activity.applyAlphaColor(0);
        } else if (progress == 0) {
            activity.applyAlphaColor(255);
        } else {
            // Values in between are mapped linearly and truncated: progress 40 gives
            // (int)(40/100*255) = 102, so 153 is passed.
            activity.applyAlphaColor(255 - (int) (progress / 100f * 255));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
