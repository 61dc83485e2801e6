/* Stand-in for the ad network SDK (com.facebook.ads), which no registry here serves: no network, ads load at once. */
package com.facebook.ads;

/** Listener of an interstitial: every callback does nothing until overridden. */
public abstract class AbstractAdListener implements AdListener {
    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    public void onInterstitialDisplayed(Ad ad) {
    }

    public void onInterstitialDismissed(Ad ad) {
    }

    public void onInterstitialActivityDestroyed() {
    }

    public void onRewardedAdCompleted() {
    }

    public void onRewardedAdServerFailed() {
    }

    public void onRewardedAdServerSucceeded() {
    }
}
