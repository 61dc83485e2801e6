/*
 * Receives the result of a batch native-ad request and appends each distinct ad to AdManager's
 * shared nativeAds list. Errors are only logged.
 */
package app.ads;

import android.util.Log;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

public class NativeAdsLoadListener implements NativeAdsManager.Listener {
    public final AdManager manager;
    public final NativeAdsManager adsManager;

    public NativeAdsLoadListener(AdManager baseAd, NativeAdsManager nativeAdsManager) {
        manager = baseAd;
        adsManager = nativeAdsManager;
    }

    @Override
    public void onAdError(AdError adError) {
        StringBuilder message = new StringBuilder("loadFacebookMultipleNative ==>  onAdError :: ");
        message.append(adError.getErrorMessage());
        message.append(" ===> code  :: ");
        message.append(adError.getErrorCode());
        Log.e(manager.tag, message.toString());
    }

    @Override
    public void onAdsLoaded() {
        Log.e(manager.tag, "loadFacebookMultipleNative ==>  onAdsLoaded");
        // Asks for the unique count once and pulls that many ads in order. For example, a count of
        // 3 adds three ads even if fewer than the 5 requested arrived.
        int uniqueNativeAdCount = adsManager.getUniqueNativeAdCount();
        for (int i = 0; i < uniqueNativeAdCount; i++) {
            NativeAd nextNativeAd = adsManager.nextNativeAd();
            AdManager.nativeAds.add(nextNativeAd);
        }
    }
}
