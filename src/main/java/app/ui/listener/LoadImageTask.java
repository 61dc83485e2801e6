/*
 * Preloads ads, then decodes the editor's temporary share file into a bitmap and adds it to the
 * sticker view as a new drawable sticker.
 */
package app.ui.listener;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.tordetix.photomaker.pipeditor.Activity.ImageEditorActivity;

import app.sticker.DrawableSticker;
import app.ads.AdManager;

public class LoadImageTask implements Runnable {
    public final ImageEditorActivity.ImageDownloadTask holder;

    public LoadImageTask(ImageEditorActivity.ImageDownloadTask task) {
        this.holder = task;
    }

    @Override
    public void run() {

        AdManager.getInstance(holder.outerActivity).preloadAds();
        // Reads whatever image tempShareFile holds when run executes, not when the task was
        // created.
        holder.outerActivity.stickerView.addSticker(new DrawableSticker(new BitmapDrawable(holder.outerActivity.getResources(),
                BitmapFactory.decodeFile(holder.outerActivity.tempShareFile.getAbsolutePath()))));
    }
}
