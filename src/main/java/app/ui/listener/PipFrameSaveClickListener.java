/*
 * Saves the finished picture-in-picture frame when the save dialog's button is pressed. Three
 * views of the frame fragment are copied from their drawing caches and painted onto one bitmap,
 * which is stored in the shared AppState. That bitmap is written to the device image store. A
 * handler then checks the returned URI every 500 ms and, once it is absolute, shows an
 * interstitial ad carrying an OpenEditorWithUriAction built from that URI.
 */
package app.ui.listener;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import app.ads.AdManager;
import app.pipframe.PipFrameFragment;
import app.util.AppState;
import com.tordetix.photomaker.pipeditor.Activity.PIPFrameActivity;

import java.io.ByteArrayOutputStream;

public class PipFrameSaveClickListener implements DialogInterface.OnClickListener {

    public final PIPFrameActivity pipFrameActivity;

    public PipFrameSaveClickListener(PIPFrameActivity pipFrameActivity) {
        this.pipFrameActivity = pipFrameActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();

        AdManager.getInstance(pipFrameActivity);

        PipFrameFragment pipFrameFragment = pipFrameActivity.pipFrameFragment;

        // bitmap cache
        pipFrameFragment.blurImage.setDrawingCacheEnabled(true);
        // Bitmap.createBitmap copies the cached view image, so later changes to the cache do not
        // alter the layers being combined.
        Bitmap bImage = Bitmap.createBitmap(pipFrameFragment.blurImage.getDrawingCache());

        pipFrameFragment.shapeView.setDrawingCacheEnabled(true);
        Bitmap bShape = Bitmap.createBitmap(pipFrameFragment.shapeView.getDrawingCache());

        pipFrameFragment.solidImage.setDrawingCacheEnabled(true);
        Bitmap bSolid = Bitmap.createBitmap(pipFrameFragment.solidImage.getDrawingCache());

        //combine bitmaps
        AppState appState = AppState.getInstance();

        // The output takes blurImage's size and config. The other layers are drawn at the origin,
        // so any part of them beyond that size is cut off.
        Bitmap fullBitmap = Bitmap.createBitmap(bImage.getWidth(), bImage.getHeight(), bImage.getConfig());

        Canvas canvas = new Canvas(fullBitmap);

        // Draw order sets the stacking: blurImage at the bottom, then shapeView, then solidImage
        // on top.
        canvas.drawBitmap(bImage, new Matrix(), null);
        canvas.drawBitmap(bShape, new Matrix(), null);
        canvas.drawBitmap(bSolid, new Matrix(), null);

        appState.bitmap = fullBitmap;

        // start save
        Context inContext = pipFrameFragment.getContext();
        Bitmap inImage = AppState.getInstance().bitmap;

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage adds the bitmap to the media store and returns a content URI string for the
        // new entry.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(),
                inImage, "Title", null);

        Uri source = Uri.parse(path);

        String realPath = "";
        if (pipFrameFragment.getContext().getContentResolver() != null) {

            Cursor cursor = pipFrameFragment.getContext().getContentResolver().query(source,
                    null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                realPath = cursor.getString(idx);
                cursor.close();
            }
        }

        Uri.parse(realPath);
        Uri imageUri = Uri.parse(path);

        // poll until the saved image uri is absolute
        Handler handler = new Handler();
        // If the URI is not absolute, the runnable posts itself again, so it keeps retrying every
        // 500 ms until it is.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(imageUri.isAbsolute()) {
                    AdManager.getInstance(pipFrameActivity).showInterstitialAd(new OpenEditorWithUriAction(PipFrameSaveClickListener.this, imageUri));
                } else {
                    handler.postDelayed(this, 500);
                }
            }
        }, 500);
    }
}
