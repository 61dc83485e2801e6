/*
 * Runs AdManager on a Robolectric MainActivity with a fresh process, preloaded ads and an idled
 * main looper. It then checks interstitial pacing, native and banner filling, the native ad pool
 * and the results the interstitial listener reports. TestSupport.idle and idleFor let posted work
 * and timed steps run.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.tordetix.photomaker.pipeditor.Activity.MainActivity;
import com.tordetix.photomaker.pipeditor.R;
import com.tordetix.photomaker.pipeditor.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.ui.dialog.LoadingDialog;
import app.ui.listener.AdResultCallback;

/** AdManager driven through the ad network stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private MainActivity activity;
    private AdManager manager;
    private LinearLayout container;
    private TextView placeholder;

    @Before
    public void setUp() {
        TestSupport.freshProcess();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        manager = AdManager.getInstance(activity);
        manager.preloadAds();
        // Idling runs the work the preload posted to the main looper, which the first assertions
        // of the native and pool tests rely on.
        TestSupport.idle();
        container = new LinearLayout(activity);
        placeholder = new TextView(activity);
    }

    @Test
    public void everySecondRequestShowsTheAdAndRunsItsCallbackOnceAfterTheDismissal() {
        final int[] runs = {0};
        AdManager.AdCompletionCallback callback = new AdManager.AdCompletionCallback() {
            @Override
            public void onAdFinished() {
                runs[0]++;
            }
        };
        manager.showInterstitialAd(callback);
        // The first request runs the callback at once, without waiting for any dialog.
        assertEquals(1, runs[0]);

        manager.showInterstitialAd(callback);
        TestSupport.idle();
        // The second request shows a loading dialog first and holds the callback back.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals(1, runs[0]);
        // After 800 ms of simulated time the dialog is gone and the callback has run exactly once
        // more. A further 5000 ms adds no extra run.
        TestSupport.idleFor(800);
        assertFalse(loading.isShowing());
        assertEquals(2, runs[0]);
        TestSupport.idleFor(5000);
        assertEquals(2, runs[0]);
        // The dismissal reloads the interstitial for the next request.
        assertTrue(manager.interstitialAd.isAdLoaded());
    }

    @Test
    public void nativeAdFillsItsContainerFromThePreloadAndHidesThePlaceholder() {
        assertTrue(manager.nativeReady);
        manager.showNativeAd(container, placeholder);
        assertEquals(View.GONE, placeholder.getVisibility());
        TextView title = container.findViewById(R.id.native_ad_title);
        assertEquals("Advertiser YOUR_NATIVE_PLACEMENT_ID", title.getText().toString());
        assertEquals(View.VISIBLE, container.findViewById(R.id.native_ad_call_to_action).getVisibility());
    }

    @Test
    public void bannerGoesIntoItsContainerOnceLoaded() {
        manager.showBannerAd(container, placeholder);
        // Idling lets the banner load finish before its view is checked in the container.
        TestSupport.idle();
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, placeholder.getVisibility());
    }

    @Test
    public void nativeAdBatchLandsInTheSharedPool() {
        // Five native ads are expected in the static pool after the preload in setUp.
        assertEquals(5, AdManager.nativeAds.size());
    }

    @Test
    public void interstitialListenerReportsErrorsAsNotShownAndDismissalsAsShown() {
        final List<String> results = new ArrayList<>();
        AdResultCallback callback = new AdResultCallback() {
            @Override
            public void onAdResult(boolean shown, boolean cancelled) {
                results.add(shown + "," + cancelled);
            }
        };
        InterstitialAd ad = new InterstitialAd(activity, "id");
        LoadingDialog dialog = new LoadingDialog();
        // Pending transactions are run so the dialog is actually added before the listener works
        // with it.
        dialog.show(activity.getFragmentManager(), "");
        activity.getFragmentManager().executePendingTransactions();
        InterstitialAdListener listener = new InterstitialAdListener(manager, callback, dialog, ad);
        listener.onError(ad, new AdError(1001, "No fill"));
        listener.onInterstitialDismissed(ad);
        // Expected pairs, in call order: the error reports shown false and cancelled false, and
        // the dismissal reports shown true and cancelled false.
        assertEquals("[false,false, true,false]", results.toString());
    }
}
