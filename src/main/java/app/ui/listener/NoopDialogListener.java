/*
 * Only dismisses the dialog when its button is pressed. The constructor argument is not kept.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.tordetix.photomaker.pipeditor.Activity.MyCreationActivity;

public class NoopDialogListener implements DialogInterface.OnClickListener {
    public NoopDialogListener(MyCreationActivity context) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
