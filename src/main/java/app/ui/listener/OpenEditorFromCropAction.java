/*
 * Once the ad manager reports that the ad finished, reads the cropped image URI from the result
 * intent. With pipMode 1 it opens the image editor; with any other value it opens the PIP frame
 * screen. Either way it passes the URI as the imageUri string extra and then finishes the option
 * activity, so going back does not return to it.
 */
package app.ui.listener;

import android.content.Intent;
import android.net.Uri;

import app.ads.AdManager;

import com.tordetix.photomaker.pipeditor.Activity.ImageEditorActivity;
import com.tordetix.photomaker.pipeditor.Activity.OptionActivity;
import com.tordetix.photomaker.pipeditor.Activity.PIPFrameActivity;

public final class OpenEditorFromCropAction implements AdManager.AdCompletionCallback {

    public final OptionActivity activity;
    public final Intent resultIntent;

    @Override
    public final void onAdFinished() {
        if (activity.pipMode == 1) {
            try {
                // If the extra is missing, toString throws on null. The catch prints the trace, so
                // no screen starts and the activity is not finished.
                Uri selectedMediaUri = resultIntent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                Intent intent1 = new Intent(activity, ImageEditorActivity.class);

                intent1.putExtra("imageUri", selectedMediaUri.toString());
                activity.startActivity(intent1);
                activity.finish();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {

            // This branch matches the one above except for the target screen.
            try {
                Uri selectedMediaUri = resultIntent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                Intent intent1 = new Intent(activity, PIPFrameActivity.class);
                intent1.putExtra("imageUri", selectedMediaUri.toString());
                activity.startActivity(intent1);
                activity.finish();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public OpenEditorFromCropAction(OptionActivity activity, Intent intent) {
        this.activity = activity;
        this.resultIntent = intent;
    }
}
