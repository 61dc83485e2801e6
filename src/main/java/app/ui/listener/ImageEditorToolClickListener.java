/*
 * Routes a click on a tool control to a programmatic click on the activity's add-text tab, so both
 * controls share that tab's handler.
 */
package app.ui.listener;

import android.view.View;

import com.tordetix.photomaker.pipeditor.Activity.ImageEditorActivity;

public class ImageEditorToolClickListener implements View.OnClickListener {

    public final ImageEditorActivity activity;

    public ImageEditorToolClickListener(ImageEditorActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.addTextTab.performClick();
    }
}
