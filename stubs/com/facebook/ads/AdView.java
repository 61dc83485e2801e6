/* Stand-in for the ad network SDK (com.facebook.ads), which no registry here serves: no network, ads load at once. */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A banner: a plain grey strip that says "Banner ad". */
public class AdView extends TextView {
    private final AdLoader<AdListener> loader;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        loader = new AdLoader<AdListener>(placementId) {
        };
        setText("Banner ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        int height = (int) (adSize.height * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public AdLoader.LoadConfigBuilder<AdListener> buildLoadAdConfig() {
        return loader.buildLoadAdConfig();
    }

    public void loadAd(AdLoader.LoadConfig<AdListener> config) {
        loader.loadAd(config);
    }
}
