package app.ui.listener;

import android.content.DialogInterface;

import com.tordetix.photomaker.pipeditor.Activity.MyCreationActivity;

public class DeleteAllImagesListener implements DialogInterface.OnClickListener {
    public DeleteAllImagesListener(MyCreationActivity context) {
        this.activity = context;
    }

    public final MyCreationActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Deletes every selected file, then reloads the list and leaves once. On an exception it
        // prints the trace and returns without dismissing the dialog.
        boolean deleted = false;
        try {
            for (int i = 0; i < activity.Mediaitem.size(); i++) {
                if (activity.Mediaitem.get(i).selected) {
                    activity.Mediaitem.get(i).file.delete();
                    deleted = true;
                }
            }
            if (deleted) {
                activity.Mediaitem.clear();
                activity.loadFiles();
                activity.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        dialog.dismiss();
    }
}
