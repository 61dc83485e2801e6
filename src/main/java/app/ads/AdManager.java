/*
 * Preloads ads from the ads SDK and shows interstitial, banner, native and native-banner ads in
 * layouts the caller passes in, all through one shared instance. getInstance stores the caller's
 * activity in a static field that every later load and inflate uses, so it must run before
 * preloadAds or any show method. preloadAds starts the interstitial load with a
 * FullScreenAdListener. That listener ends the AdCompletionCallback that showInterstitialAd
 * stores, through dispatchCallback. Native and native-banner ads are preloaded into fields whose
 * ready flags are set by their load listeners, and a batch loader fills the static nativeAds list.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdsManager;
import com.facebook.ads.NativeBannerAd;
import com.tordetix.photomaker.pipeditor.R;

import app.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;

public class AdManager {
    /**
     * Shared by every instance and kept for the life of the class. NativeAdsLoadListener appends
     * to it, preloadAds shuffles it, and preloadAds asks for more only while it holds fewer than
     * 15.
     */
    public static ArrayList<NativeAd> nativeAds;
    /**
     * Overwritten on every getInstance call, so ads load and layouts inflate against whichever
     * activity called last.
     */
    public static Activity currentActivity;
    /**
     * Created on the first getInstance call and reused afterwards; creation is not synchronized.
     */
    public static AdManager instance;
    public String tag;
    /**
     * Created and first loaded in preloadAds. showInterstitialAd reads it without a null check, so
     * preloadAds must have run before the first show.
     */
    public InterstitialAd interstitialAd;
    public NativeAd preloadedNativeAd;
    /**
     * Turns true only when the load listener reports the very object held in preloadedNativeAd.
     * showNativeAd clears it after using that ad.
     */
    public boolean nativeReady;
    public NativeBannerAd nativeBannerAd;
    /**
     * Set the same way as nativeReady, for nativeBannerAd; while it is true preloadNativeBannerAd
     * sends no new request.
     */
    public boolean bannerReady;
    /**
     * adCounter alternates between 1 and 2 in showInterstitialAd, and the ad is attempted only at
     * 2. requestCount is set to 0 here and read nowhere in this class.
     */
    public int adCounter, requestCount;
    // Set to 2 by ConfirmMainDialogListener before the exit ad.
    public int mode;
    /**
     * Pending one-shot action; dispatchCallback runs it at most once and then clears it.
     */
    public AdManager.AdCompletionCallback callback;

    static {
        nativeAds = new ArrayList<>();
    }

    public AdManager() {
        tag = AdManager.class.getSimpleName();
        adCounter = 1;
        requestCount = 0;
        // Runs in the constructor, so it runs once for as long as the singleton is kept.
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
    }

    /**
     * Replaces the stored activity even when the instance already exists, so calling this is also
     * how the context is refreshed.
     */
    public static AdManager getInstance(Activity activity) {
        currentActivity = activity;
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Starts loads without waiting for any of them. The interstitial object is reused and reloaded
     * only when no ad is already loaded, and the native and native-banner preloads each skip when
     * their ready flag is set.
     */
    public void preloadAds() {
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(currentActivity, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        }
        if (!interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new FullScreenAdListener(this)).build());
        }
        preloadNativeBannerAd();
        preloadNativeAd();
        // The 15 limit triggers a request but does not cap the list. For example, with 12 ads
        // held, a batch of up to 5 can bring the list to 17.
        if (nativeAds.size() < 15) {
            NativeAdsManager nativeAdsManager = new NativeAdsManager(currentActivity, "YOUR_NATIVE_PLACEMENT_ID", 5);
            nativeAdsManager.setListener(new NativeAdsLoadListener(this, nativeAdsManager));
            nativeAdsManager.loadAds();
        }
        // Runs right away, before the batch load returns, so it reorders only ads already in the
        // list.
        Collections.shuffle(nativeAds);
    }

    /**
     * Builds a fresh 50-dp banner on each call and adds nothing yet. BannerAdListener puts it into
     * the container once it loads, and on an error the placeholder stays visible.
     */
    public void showBannerAd(LinearLayout container, TextView placeholder) {
        AdView adView = new AdView(currentActivity, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(new BannerAdListener(this, placeholder, container, adView)).build());
    }

    // The interstitial is only shown on every second request; otherwise the callback runs at once.
    public void showInterstitialAd(AdCompletionCallback completionCallback) {
        // Trace from a fresh instance: the first call sees 1, skips the ad, runs the callback and
        // leaves the counter at 2. The second call sees 2, resets the counter to 1 and tries to
        // show the ad.
        if (adCounter < 2) {
            StringBuilder message = new StringBuilder("adCounter ===> not show :: ");
            message.append(adCounter);
            Log.e(tag, message.toString());
            adCounter++;
            // The callback is stored before dispatchCallback so that the skipped path uses the
            // same run-once-and-clear step as the ad paths.
            callback = completionCallback;
            dispatchCallback();
            return;
        }
        StringBuilder message = new StringBuilder("adCounter ===> show :: ");
        message.append(adCounter);
        Log.e(tag, message.toString());
        adCounter = 1;
        callback = completionCallback;
        // While an activity exists, a non-cancelable loading dialog shows for 800 ms before
        // DelayedAdShower shows the ad. The callback stays pending until FullScreenAdListener
        // reports a dismissal or an error.
        if (interstitialAd.isAdLoaded()) {
            final Activity activity = currentActivity;
            if (activity != null) {
                final LoadingDialog dialog = new LoadingDialog();
                dialog.setCancelable(false);
                dialog.show(activity.getFragmentManager(), "");
                new Handler().postDelayed(new DelayedAdShower(this, activity, dialog), 800L);
                return;
            }
            interstitialAd.show();
            return;
        }
        // This path does not show the ad. The stored callback stays pending until a listener event
        // calls dispatchCallback.
        interstitialAd.loadAd();
    }

    /**
     * Uses the preloaded ad at once when it is ready. Otherwise it requests a fresh ad that
     * NativeAdLoadListener fills into the container when it loads. Both paths clear the flag and
     * start a new preload so a later call may find an ad ready.
     */
    public void showNativeAd(LinearLayout container, TextView placeholder) {
        if (nativeReady) {
            if (placeholder != null) {
                placeholder.setVisibility(View.GONE);
            }
            populateNativeAd(preloadedNativeAd, container);
        } else {
            NativeAd nativeAd = new NativeAd(currentActivity, "YOUR_NATIVE_PLACEMENT_ID");
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdLoadListener(this, nativeAd, placeholder, container)).build());
        }
        nativeReady = false;
        preloadNativeAd();
    }

    /**
     * Drops the ad's earlier view binding before rebinding, and replaces everything in the
     * container with a newly inflated layout. Only the title and call-to-action are registered as
     * clickable, and the icon view is passed as the media view.
     */
    public final void populateNativeBannerAd(NativeBannerAd bannerAd, LinearLayout container) {
        container.setVisibility(View.VISIBLE);
        bannerAd.unregisterView();
        View inflate = LayoutInflater.from(currentActivity).inflate(R.layout.ad_layout_facebook_native_banner, null);
        container.removeAllViews();
        container.addView(inflate);
        NativeAdLayout adLayout = inflate.findViewById(R.id.native_banner_ad_container);
        RelativeLayout adChoicesContainer = inflate.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(currentActivity, bannerAd, adLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView title = inflate.findViewById(R.id.native_ad_title);
        TextView socialContext = inflate.findViewById(R.id.native_ad_social_context);
        TextView sponsored = inflate.findViewById(R.id.native_ad_sponsored_label);
        MediaView mediaView = inflate.findViewById(R.id.native_icon_view);
        Button cta = inflate.findViewById(R.id.native_ad_call_to_action);

        cta.setText(bannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        cta.setVisibility(bannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        title.setText(bannerAd.getAdvertiserName());
        socialContext.setText(bannerAd.getAdSocialContext());
        sponsored.setText(bannerAd.getSponsoredTranslation());

        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(title);
        clickableViews.add(cta);

        bannerAd.registerViewForInteraction(inflate, mediaView, clickableViews);
    }

    /**
     * Works like populateNativeBannerAd but for the full native layout. The cover view is bound as
     * media and the icon as icon, and five views are registered as clickable.
     */
    public void populateNativeAd(NativeAd ad, ViewGroup container) {
        container.setVisibility(View.VISIBLE);
        ad.unregisterView();

        View inflate = LayoutInflater.from(currentActivity).inflate(R.layout.ad_layout_facebook_native, null);
        container.removeAllViews();
        container.addView(inflate);
        NativeAdLayout nativeAdLayout = inflate.findViewById(R.id.nativeView);
        LinearLayout adChoicesContainer = inflate.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(currentActivity, ad, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView icon = inflate.findViewById(R.id.native_ad_icon);
        TextView title = inflate.findViewById(R.id.native_ad_title);
        MediaView cover = inflate.findViewById(R.id.native_ad_media);
        TextView socialContext = inflate.findViewById(R.id.native_ad_social_context);
        TextView body = inflate.findViewById(R.id.native_ad_body);
        TextView sponsored = inflate.findViewById(R.id.native_ad_sponsored_label);
        TextView cta = inflate.findViewById(R.id.native_ad_call_to_action);

        title.setText(ad.getAdvertiserName());
        body.setText(ad.getAdBodyText());
        socialContext.setText(ad.getAdSocialContext());
        cta.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        cta.setText(ad.getAdCallToAction());
        sponsored.setText(ad.getSponsoredTranslation());

        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(title);
        clickableViews.add(body);
        clickableViews.add(cta);
        clickableViews.add(icon);
        clickableViews.add(socialContext);

        ad.registerViewForInteraction(inflate, cover, icon, clickableViews);
    }

    /**
     * Clearing after the call means a second event, such as an error after a dismissal, finds
     * nothing left to run.
     */
    public void dispatchCallback() {
        if (callback != null) {
            callback.onAdFinished();
            callback = null;
        }
    }

    /**
     * Skips while an ad is ready. Otherwise it replaces the field even if an earlier request is
     * still loading, and the identity check means only the newest request can set nativeReady. An
     * error leaves the flag false, so the next call retries.
     */
    public final void preloadNativeAd() {
        if (nativeReady) {
            return;
        }

        Log.e("sdjasdhasjdahsdj", " ===== fb native request");
        preloadedNativeAd = new NativeAd(currentActivity, "YOUR_NATIVE_PLACEMENT_ID");
        preloadedNativeAd.loadAd(preloadedNativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                Log.e(tag, "preloadFacebookNativeAd ==>  onAdLoaded");
                if (preloadedNativeAd != null && preloadedNativeAd == ad) {
                    nativeReady = true;
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e(tag, "preloadFacebookNativeAd ==>  onAdClicked");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(tag, "preloadFacebookNativeAd ==>  onError");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e(tag, "preloadFacebookNativeAd ==>  onLoggingImpression");
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(tag, "preloadFacebookNativeAd ==>  onMediaDownloaded");
            }
        }).build());
    }

    /**
     * Same scheme as preloadNativeAd, for nativeBannerAd and bannerReady. The error branch logs
     * the SDK's message and code.
     */
    public void preloadNativeBannerAd() {
        if (bannerReady) {
            return;
        }
        nativeBannerAd = new NativeBannerAd(currentActivity, "YOUR_NATIVE_BANNER_PLACEMENT_ID");
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                Log.e(tag, "preloadFacebookNativeBannerAd ==>  onAdLoaded");
                if (nativeBannerAd != null && nativeBannerAd == ad) {
                    bannerReady = true;
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e(tag, "preloadFacebookNativeBannerAd ==>  onAdClicked");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                StringBuilder message = new StringBuilder("preloadFacebookNativeBannerAd ==>  onError :: ");
                message.append(adError.getErrorMessage());
                message.append(" ===> code :: ");
                message.append(adError.getErrorCode());
                Log.e(tag, message.toString());
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e(tag, "preloadFacebookNativeBannerAd ==>  onLoggingImpression");
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(tag, "preloadFacebookNativeBannerAd ==>  onMediaDownloaded");
            }
        };
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Has no methods. InterstitialAdListener casts values of this type to AdResultCallback to
     * report outcomes.
     */
    public interface AdDismissListener {
    }

    /**
     * Called through dispatchCallback after a skipped interstitial, an interstitial error, or a
     * dismissal.
     */
    public interface AdCompletionCallback {
        void onAdFinished();
    }
}
