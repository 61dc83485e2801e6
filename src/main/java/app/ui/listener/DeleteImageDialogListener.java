/*
 * Carries out a confirmed delete for the file and adapter that were captured when the dialog was
 * built.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.tordetix.photomaker.pipeditor.Activity.MyCreationActivity;

import java.io.File;

public class DeleteImageDialogListener implements DialogInterface.OnClickListener {
    public DeleteImageDialogListener(MyCreationActivity.GalleryAdapter adapter, File file, int index) {
        this.file = file;
        this.adapter = adapter;
        this.index = index;

    }

    public final MyCreationActivity.GalleryAdapter adapter;
    public final File file;
    public final int index;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {

            // If deleteImage throws, the stack trace is printed and dismiss is skipped, so the
            // dialog stays open.
            adapter.deleteImage(file.getAbsolutePath());
            dialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
