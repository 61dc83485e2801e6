/*
 * Once an ad finishes, opens the share screen with isRateDialogShow set to true and finishes the
 * image editor, so going back does not return to it.
 */
package app.ui.listener;

import android.content.Intent;

import app.ads.AdManager;

import com.tordetix.photomaker.pipeditor.Activity.ImageEditorActivity;
import com.tordetix.photomaker.pipeditor.Activity.ShareActivity;

public final class ShareDialogAction implements AdManager.AdCompletionCallback {

    public final ImageEditorActivity activity;

    @Override
    public final void onAdFinished() {
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("isRateDialogShow", true);
        activity.startActivity(intent);
        activity.finish();
    }

    public ShareDialogAction(ImageEditorActivity activity) {
        this.activity = activity;
    }
}
