/* Stand-in for the ad network SDK (com.facebook.ads), which no registry here serves: no network, ads load at once. */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/** The ad-choices mark of a native ad: a plain grey square of 16dp. */
public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout adLayout) {
        super(context);
        int size = (int) (16 * context.getResources().getDisplayMetrics().density);
        setLayoutParams(new ViewGroup.LayoutParams(size, size));
        setBackgroundColor(Color.LTGRAY);
    }
}
