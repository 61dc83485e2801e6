/*
 * Once an ad finishes, opens the image editor with the stored URI as its imageUri string extra. It
 * launches from the PIP frame activity held by the save click listener.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.ads.AdManager;

import com.tordetix.photomaker.pipeditor.Activity.ImageEditorActivity;

public final class OpenEditorWithUriAction implements AdManager.AdCompletionCallback {

    public final PipFrameSaveClickListener holder;
    public final Uri uri;

    @Override
    public final void onAdFinished() {
        Activity activity = holder.pipFrameActivity;
        String uriString = uri.toString();
        Intent intent = new Intent(activity, ImageEditorActivity.class);
        intent.putExtra("imageUri", uriString);
        // The frame activity is not finished, so it stays underneath the editor.
        activity.startActivity(intent);

    }

    public OpenEditorWithUriAction(PipFrameSaveClickListener holder, Uri uri) {

        this.holder = holder;
        this.uri = uri;
    }
}
