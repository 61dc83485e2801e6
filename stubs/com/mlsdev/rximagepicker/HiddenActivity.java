/* Stand-in for the image picker library (com.mlsdev.rximagepicker), which no registry here serves. */
package com.mlsdev.rximagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Asks the camera for a picture in a file of the app's cache (given out through the app's
 * FileProvider), or the gallery for one, and hands the Uri to RxImagePicker's subject. A cancel
 * emits nothing. Either way it finishes.
 */
public class HiddenActivity extends Activity {
    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request;
        if (getIntent().getIntExtra("image_source", 0) == Sources.CAMERA.ordinal()) {
            File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
            request = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            request.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            request.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            request = new Intent(Intent.ACTION_GET_CONTENT);
            request.setType("image/*");
        }
        startActivityForResult(request, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            RxImagePicker.subject.onNext(cameraUri != null ? cameraUri : data.getData());
        }
        finish();
    }
}
