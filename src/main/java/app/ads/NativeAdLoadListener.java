/*
 * Fills a container with one requested native ad once it loads, hiding the placeholder text first.
 * Load errors, clicks and media events are ignored.
 */
package app.ads;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

public class NativeAdLoadListener implements NativeAdListener {
    public final TextView placeholder;
    public final NativeAd nativeAd;
    public final LinearLayout container;
    public final AdManager manager;

    public NativeAdLoadListener(AdManager baseAd, NativeAd requestedAd, TextView textView, LinearLayout linearLayout) {
        manager = baseAd;
        nativeAd = requestedAd;
        placeholder = textView;
        container = linearLayout;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    /**
     * The identity check makes a callback for any other ad object do nothing.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        if (nativeAd != null && nativeAd == ad) {
            if (placeholder != null) {
                placeholder.setVisibility(View.GONE);
            }
            // The manager does the layout work, so this listener and the preloaded path in
            // showNativeAd render the same way.
            manager.populateNativeAd(nativeAd, container);
        }
    }

    /**
     * No action on failure, so the placeholder stays visible.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
