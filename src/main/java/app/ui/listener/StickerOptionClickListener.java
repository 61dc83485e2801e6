/*
 * Handles a tap on an item in one of the editor's image lists, choosing the action from the
 * adapter's viewType. It sets a texture shader on the text preview, adds a drawable sticker and
 * goes back, or shows an overlay image with touch handling. The stored index must be within
 * resourceIds or drawables for the list in use.
 */
package app.ui.listener;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Shader;
import android.view.View;

import com.tordetix.photomaker.pipeditor.Activity.ImageEditorActivity;

import app.sticker.DrawableSticker;
import app.util.touch.ImageTouchListener;

public class StickerOptionClickListener implements View.OnClickListener {
    public final ImageEditorActivity.ImageListAdapter outer;
    public final int index;

    public StickerOptionClickListener(ImageEditorActivity.ImageListAdapter adapter, int index) {
        this.outer = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // 3: text texture list, 1: sticker list, otherwise overlay images
        if (outer.viewType == 3) {
            // Item 0 removes the texture: the shader is cleared and the text goes back to white.
            if (index == 0) {
                outer.outerActivity.textPreview.invalidate();
                outer.outerActivity.textPreview.getPaint().setShader(null);
                outer.outerActivity.textPreview.setTextColor(Color.WHITE);
            } else {


                Bitmap image = BitmapFactory.decodeResource(outer.outerActivity.getResources(),
                        outer.resourceIds[index]);
                // MIRROR tiling repeats the bitmap flipped in both directions to fill text larger
                // than the image. The shader is also kept on the activity.
                outer.outerActivity.textureShader = new BitmapShader(image, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
                outer.outerActivity.textPreview.getPaint().setShader(outer.outerActivity.textureShader);
                outer.outerActivity.textPreview.invalidate();

            }

        } else if (outer.viewType == 1) {
            outer.outerActivity.stickerView.addSticker(new DrawableSticker(outer.drawables[index]));
            // onBackPressed runs right after the sticker is added, leaving the sticker list.
            outer.outerActivity.onBackPressed();

        } else {
            // Item 0 hides both the overlay and the add image control. Any other item shows both
            // and loads its resource into the overlay.
            if (index == 0) {
                outer.outerActivity.addImage.setVisibility(View.GONE);
                outer.outerActivity.overlayImage.setVisibility(View.GONE);
            } else {
                outer.outerActivity.addImage.setVisibility(View.VISIBLE);
                outer.outerActivity.overlayImage.setImageResource(outer.resourceIds[index]);
                outer.outerActivity.overlayImage.setVisibility(View.VISIBLE);
                // A new touch listener is set on each selection, replacing the previous one.
                outer.outerActivity.overlayImage.setOnTouchListener(new ImageTouchListener());

            }
        }
    }
}
