/* Stand-in for the ad network SDK (com.facebook.ads), which no registry here serves: no network, ads load at once. */
package com.facebook.ads;

import android.view.View;

import java.util.List;

/** A native ad: its texts are made from its placement id. */
public abstract class NativeAdBase extends AdLoader<NativeAdListener> {
    public View registeredView;
    public List<View> clickableViews;

    protected NativeAdBase(String placementId) {
        super(placementId);
    }

    public String getAdvertiserName() {
        return "Advertiser " + placementId;
    }

    public String getAdSocialContext() {
        return "Social context " + placementId;
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public boolean hasCallToAction() {
        return true;
    }

    protected void register(View view, List<View> views) {
        registeredView = view;
        clickableViews = views;
    }

    public void unregisterView() {
        registeredView = null;
        clickableViews = null;
    }
}
