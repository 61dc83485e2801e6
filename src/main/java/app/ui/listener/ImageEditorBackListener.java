/*
 * Forwards a click on the editor's back control to the activity's own back handling, so it matches
 * the system back key.
 */
package app.ui.listener;

import android.view.View;

import com.tordetix.photomaker.pipeditor.Activity.ImageEditorActivity;

public class ImageEditorBackListener implements View.OnClickListener {

    public final ImageEditorActivity activity;

    public ImageEditorBackListener(ImageEditorActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
