/* Stand-in for the ad network SDK (com.facebook.ads), which no registry here serves: no network, ads load at once. */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * What every ad of the stand-in shares: a load reports onAdLoaded on the main looper and marks the ad
 * loaded. L is the listener type its load config takes.
 */
public abstract class AdLoader<L extends AdListener> implements Ad {
    public final String placementId;
    protected L listener;
    protected boolean loaded;

    protected AdLoader(String placementId) {
        this.placementId = placementId;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public LoadConfigBuilder<L> buildLoadAdConfig() {
        return new LoadConfigBuilder<>();
    }

    public void loadAd(LoadConfig<L> config) {
        listener = config.listener;
        load();
    }

    protected void load() {
        final L target = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (target != null) {
                    target.onAdLoaded(AdLoader.this);
                }
            }
        });
    }

    public static class LoadConfig<L> {
        final L listener;

        LoadConfig(L listener) {
            this.listener = listener;
        }
    }

    public static class LoadConfigBuilder<L> {
        private L listener;

        public LoadConfigBuilder<L> withAdListener(L adListener) {
            listener = adListener;
            return this;
        }

        public LoadConfig<L> build() {
            return new LoadConfig<>(listener);
        }
    }
}
