/*
 * Interstitial listener used by AdManager.preloadAds. It turns load failures and dismissals into a
 * call to the manager's pending completion callback.
 */
package app.ads;

import android.util.Log;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

public class FullScreenAdListener extends AbstractAdListener {
    public final AdManager manager;

    public FullScreenAdListener(AdManager baseAd) {
        manager = baseAd;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        super.onAdLoaded(ad);
        Log.e(manager.tag, "showFullScreenAd facebook ==> onAdLoaded");
    }

    /**
     * Running the callback here means a caller that is waiting does not hang when the ad fails.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        super.onError(ad, adError);
        StringBuilder message = new StringBuilder("showFullScreenAd facebook ==> onError :: ");
        message.append(adError.getErrorMessage());
        message.append(" ==> code :: ");
        message.append(adError.getErrorCode());
        Log.e(manager.tag, message.toString());
        manager.dispatchCallback();
    }

    /**
     * Starts the next load before running the callback, so a later show can find an ad ready.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        super.onInterstitialDismissed(ad);
        Log.e(manager.tag, "showFullScreenAd facebook ==> onInterstitialDismissed");
        manager.interstitialAd.loadAd();
        manager.dispatchCallback();
    }
}
