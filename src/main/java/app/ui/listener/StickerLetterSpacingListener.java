/*
 * Applies the letter-spacing seek bar to the selected text sticker. The progress divided by 100 is
 * stored on the sticker and set on its fill and stroke paints. The layout is then rebuilt and the
 * sticker view redrawn.
 */
package app.ui.listener;

import android.widget.SeekBar;

import com.tordetix.photomaker.pipeditor.Activity.ImageEditorActivity;
import app.sticker.TextSticker;

public class StickerLetterSpacingListener implements SeekBar.OnSeekBarChangeListener {

    public final ImageEditorActivity activity;

    public StickerLetterSpacingListener(ImageEditorActivity imageEditorActivity) {
        this.activity = imageEditorActivity;
    }

    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        try {
            // With no selection the user is asked to select an object; non-text stickers are
            // ignored silently.
            if (this.activity.stickerView.getCurrentSticker() == null ) {
                this.activity.showSelectObjectToast();
            } else if (this.activity.stickerView.getCurrentSticker() instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) this.activity.stickerView.getCurrentSticker();
                // Progress 25 becomes 0.25, which Paint treats as em units.
                float spacing = i / 100.0f;
                textSticker.letterSpacing = spacing;
                textSticker.textPaint.setLetterSpacing(spacing);
                textSticker.strokePaint.setLetterSpacing(textSticker.letterSpacing);
                // Rebuilt only after both paints change, so fill and stroke lay out with the same
                // spacing.
                textSticker.updateLayout();
                this.activity.stickerView.invalidate();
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
