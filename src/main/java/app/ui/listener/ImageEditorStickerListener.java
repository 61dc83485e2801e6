/*
 * Keeps a reference to the image editor activity so that a sticker view's operation callbacks can
 * reach it.
 */
package app.ui.listener;

import com.tordetix.photomaker.pipeditor.Activity.ImageEditorActivity;
import com.xiaopo.flying.sticker.StickerView;

public class ImageEditorStickerListener implements StickerView.OnStickerOperationListener {

    public final ImageEditorActivity imageEditorActivity;
    public ImageEditorStickerListener(ImageEditorActivity imageEditorActivity) {
        this.imageEditorActivity = imageEditorActivity;
    }
}
