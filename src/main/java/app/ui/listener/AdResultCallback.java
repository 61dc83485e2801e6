package app.ui.listener;

import app.ads.AdManager;

/**
 * The outcome of an interstitial that InterstitialAdListener showed: shown is false when it failed
 * to load.
 */
public interface AdResultCallback extends AdManager.AdDismissListener {
    void onAdResult(boolean shown, boolean cancelled);
}
