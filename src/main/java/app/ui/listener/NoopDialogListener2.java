/*
 * Only dismisses the dialog when its button is pressed. The adapter passed to the constructor is
 * not kept.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.tordetix.photomaker.pipeditor.Activity.MyCreationActivity;

public class NoopDialogListener2 implements DialogInterface.OnClickListener {
    public NoopDialogListener2(MyCreationActivity.GalleryAdapter context) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
