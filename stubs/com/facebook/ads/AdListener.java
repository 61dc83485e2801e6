/* Stand-in for the ad network SDK (com.facebook.ads), which no registry here serves: no network, ads load at once. */
package com.facebook.ads;

public interface AdListener {
    void onAdClicked(Ad ad);

    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onLoggingImpression(Ad ad);
}
