package app.ui.listener;

import android.graphics.Bitmap;
import android.net.Uri;

import com.tordetix.photomaker.pipeditor.Activity.ImageEditorActivity;

/**
 * Loads the editor's photo again and shows a blurred copy behind it: shrunk to a sixteenth, then
 * stretched back by the view.
 */
public class LoadImageTask2 implements Runnable {
    public final ImageEditorActivity activity;
    public final Uri uri;

    public LoadImageTask2(ImageEditorActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void run() {
        Bitmap bitmap = activity.loadScaledBitmap(uri);
        if (bitmap != null) {
            activity.blurBackground.setImageBitmap(Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, bitmap.getWidth() / 16), Math.max(1, bitmap.getHeight() / 16), true));
        }
    }
}
