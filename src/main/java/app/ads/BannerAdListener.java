/*
 * Shows a banner only once it has loaded: it hides the placeholder text and swaps the banner view
 * into the container. The manager passed to the constructor is not kept.
 */
package app.ads;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

public class BannerAdListener implements AdListener {
    public final TextView placeholder;
    public final LinearLayout container;
    public final AdView adView;

    public BannerAdListener(AdManager baseAd, TextView textView, LinearLayout linearLayout, AdView bannerView) {
        placeholder = textView;
        container = linearLayout;
        adView = bannerView;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    /**
     * Null checks let callers omit the placeholder; removeAllViews ensures only this banner stays
     * in the container.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        if (placeholder != null) {
            placeholder.setVisibility(View.GONE);
        }
        if (container != null && adView != null) {
            container.removeAllViews();
            container.addView(adView);
        }
    }

    /**
     * No action on failure, so the placeholder stays on screen.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
