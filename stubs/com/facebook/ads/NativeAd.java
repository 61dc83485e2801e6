/* Stand-in for the ad network SDK (com.facebook.ads), which no registry here serves: no network, ads load at once. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    public String getAdBodyText() {
        return "Body " + placementId;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> views) {
        register(view, views);
    }
}
