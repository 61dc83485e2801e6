/*
 * Shows one interstitial as soon as it loads while a loading dialog waits, and reports the outcome
 * to a result callback. The callback is typed as AdDismissListener but must be an AdResultCallback
 * at run time, because both outcome paths cast it to that type. The other events are only logged.
 */
package app.ads;

import android.util.Log;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;

import app.ui.dialog.LoadingDialog;
import app.ui.listener.AdResultCallback;

public class InterstitialAdListener extends AbstractAdListener {
    public final AdManager.AdDismissListener callback;
    public final AdManager manager;
    public final LoadingDialog loadingDialog;
    public final InterstitialAd interstitialAd;

    public InterstitialAdListener(AdManager baseAd, AdManager.AdDismissListener onAdDismissListener, LoadingDialog dialog, InterstitialAd shownAd) {
        manager = baseAd;
        callback = onAdDismissListener;
        loadingDialog = dialog;
        interstitialAd = shownAd;
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.e(manager.tag, "showFacebookInterstitial facebook ==> onAdClicked");
    }

    /**
     * The dialog is dismissed before show so the ad appears without the dialog over it.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        Log.e(manager.tag, "showFacebookInterstitial facebook ==> onAdLoaded");
        loadingDialog.dismiss();
        interstitialAd.show();
    }

    /**
     * A failure closes the dialog and reports false, false, so the caller can continue without an
     * ad.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(manager.tag, "showFacebookInterstitial facebook ==> onError");
        loadingDialog.dismiss();
        ((AdResultCallback) callback).onAdResult(false, false);
    }

    /**
     * Only logs, so a destroyed ad activity reports no result.
     */
    @Override
    public void onInterstitialActivityDestroyed() {
        Log.e(manager.tag, "showFacebookInterstitial facebook ==> onInterstitialActivityDestroyed");
    }

    /**
     * A dismissal reports true, false. The dialog was already closed in onAdLoaded.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e(manager.tag, "showFacebookInterstitial facebook ==> onInterstitialDismissed");
        ((AdResultCallback) callback).onAdResult(true, false);
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e(manager.tag, "showFacebookInterstitial facebook ==> onInterstitialDisplayed");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.e(manager.tag, "showFacebookInterstitial facebook ==> onLoggingImpression");
    }

    @Override
    public void onRewardedAdCompleted() {
        Log.e(manager.tag, "showFacebookInterstitial facebook ==> onRewardedAdCompleted");
    }

    @Override
    public void onRewardedAdServerFailed() {
        Log.e(manager.tag, "showFacebookInterstitial facebook ==> onRewardedAdServerFailed");
    }

    @Override
    public void onRewardedAdServerSucceeded() {
        Log.e(manager.tag, "showFacebookInterstitial facebook ==> onRewardedAdServerSucceeded");
    }
}
