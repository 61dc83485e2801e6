package app.ui.listener;

import android.content.DialogInterface;

import com.tordetix.photomaker.pipeditor.Activity.PIPFrameActivity;

/**
 * NO of the save question: only dismisses, and the activity argument is not stored.
 */
public class PipFrameCancelClickListener implements DialogInterface.OnClickListener {
    public PipFrameCancelClickListener(PIPFrameActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
