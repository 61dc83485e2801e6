/*
 * When the user confirms, closes the dialog, sets the ad manager's mode to 2 and shows an
 * interstitial ad. When that ad completes, OpenExitAction opens the exit screen.
 */
package app.ui.listener;

import android.app.AlertDialog;
import android.view.View;

import app.ads.AdManager;

import com.tordetix.photomaker.pipeditor.Activity.MainActivity;

public final class ConfirmMainDialogListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed first, so it is already gone before the ad call runs.
        dialog.dismiss();
        AdManager.getInstance(activity).mode = 2;
        AdManager.getInstance(activity).showInterstitialAd(new OpenExitAction(activity));
    }

    public ConfirmMainDialogListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
