/* Stand-in for the ad network SDK (com.facebook.ads), which no registry here serves: no network, ads load at once. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd extends AdLoader<AbstractAdListener> {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    /** Loads again for the listener of the last config. */
    public void loadAd() {
        load();
    }

    /** Reports the ad as displayed, then as dismissed; a shown ad is used up. */
    public boolean show() {
        final AbstractAdListener target = listener;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onInterstitialDisplayed(InterstitialAd.this);
                    target.onInterstitialDismissed(InterstitialAd.this);
                }
            }
        });
        return true;
    }
}
