package app.ui.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;

/**
 * Shown on the activity's fragment manager while an interstitial is on its way; whoever shows it
 * dismisses it.
 */
public class LoadingDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading ad...");
        return dialog;
    }
}
