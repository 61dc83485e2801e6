/*
 * Runs after a delay posted by AdManager.showInterstitialAd: it closes the loading dialog and
 * shows the manager's loaded interstitial.
 */
package app.ads;

import android.app.Activity;

import app.ui.dialog.LoadingDialog;

public class DelayedAdShower implements Runnable {
    public final AdManager manager;
    public final Activity activity;
    public final LoadingDialog loadingDialog;

    public DelayedAdShower(AdManager baseAd, Activity context, LoadingDialog loadingDialog) {
        manager = baseAd;
        activity = context;
        this.loadingDialog = loadingDialog;
    }

    /**
     * runOnUiThread puts both steps on the UI thread, and dismissing first keeps the dialog from
     * sitting over the ad.
     */
    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
                manager.interstitialAd.show();
            }
        });
    }
}
