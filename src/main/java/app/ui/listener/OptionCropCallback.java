/*
 * Opens the uCrop screen on an image picked in the option activity and has the cropped result
 * written to a fixed file in the app cache.
 */
package app.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.callback.ResultCallback;
import com.tordetix.photomaker.pipeditor.Activity.OptionActivity;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;

public class OptionCropCallback implements ResultCallback {

    public final OptionActivity optionActivity;

    public OptionCropCallback(OptionActivity optionActivity){
        this.optionActivity = optionActivity;
    }


    @Override
    public void startCrop(Object data) {

        // The data must be a Uri, or this cast throws ClassCastException.
        Uri inputUri = (Uri) data;
        // The file name is the same every time, so each crop overwrites the previous output.
        Uri outputUri = Uri.fromFile(new File(optionActivity.getCacheDir(), "destination.jpg"));

        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putParcelable("com.yalantis.ucrop.InputUri", inputUri);
        b.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);
        intent.setClass( optionActivity, UCropActivity.class);
        intent.putExtras(b);
        // The option activity's result handler has to match request code 69 to pick up the crop.
        optionActivity.startActivityForResult(intent, 69);
    }
}
