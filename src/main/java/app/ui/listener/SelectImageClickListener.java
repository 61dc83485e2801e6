/*
 * Remembers the clicked gallery file in AppState, then shows an interstitial ad. When the ad
 * completes, OpenShareBackAction opens the share screen.
 */
package app.ui.listener;

import android.view.View;

import app.ads.AdManager;

import com.tordetix.photomaker.pipeditor.Activity.MyCreationActivity;

import app.util.AppState;

public class SelectImageClickListener implements View.OnClickListener {
    public final MyCreationActivity.GalleryAdapter adapter;
    public final int index;

    public SelectImageClickListener(MyCreationActivity.GalleryAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {

        // The file is stored before the ad is shown, so it is already set when the share screen
        // opens.
        AppState.getInstance().savedFile = adapter.items.get(index).file;

        AdManager.getInstance(adapter.outerActivity).
                showInterstitialAd(new OpenShareBackAction(this));
    }
}
