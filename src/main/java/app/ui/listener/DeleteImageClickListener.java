/*
 * Deletes the gallery item at the stored index. Below Android 11 (R) it first asks for
 * confirmation through a yes/no dialog; from R on it calls adapter.deleteImage straight away.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.os.Build;
import android.view.View;

import com.tordetix.photomaker.pipeditor.Activity.MyCreationActivity;

import java.io.File;

public class DeleteImageClickListener implements View.OnClickListener {
    public final MyCreationActivity.GalleryAdapter adapter;
    public final int index;

    public DeleteImageClickListener(MyCreationActivity.GalleryAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // The file is looked up at click time, so the index must still be valid in adapter.items
        // at that point.
        File file = adapter.items.get(index).file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            adapter.deleteImage(file.getAbsolutePath());
        } else {

            new AlertDialog.Builder(adapter.activity).setMessage("Are you sure to delete image ?").setPositiveButton("yes", new DeleteImageDialogListener(adapter, file, index)).setNegativeButton("No", new NoopDialogListener2(adapter)).show();

        }
    }
}
