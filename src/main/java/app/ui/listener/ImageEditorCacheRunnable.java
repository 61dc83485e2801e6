/*
 * A runnable that turns off drawing caching on the editor's text preview when run. It holds the
 * activity so it can be posted and run later.
 */
package app.ui.listener;

import com.tordetix.photomaker.pipeditor.Activity.ImageEditorActivity;

public class ImageEditorCacheRunnable implements Runnable {

    public final ImageEditorActivity activity;

    public ImageEditorCacheRunnable(ImageEditorActivity imageEditorActivity) {
        this.activity = imageEditorActivity;
    }

    public void run() {
        this.activity.textPreview.setDrawingCacheEnabled(false);
    }
}
