/*
 * Handles a tap on a frame in the frame picker. Frames at position 9 or below, and unlocked
 * frames, open at once. A locked frame first needs connectivity, found through the active network,
 * an HTTP probe or a scan of all networks. Then an interstitial ad loads behind a non-cancelable
 * loading dialog. A successful, uncancelled ad result unlocks the frame, refreshes the list and
 * opens the frame.
 */
package app.ui.listener;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.tordetix.photomaker.pipeditor.Activity.PIPFrameActivity;
import com.tordetix.photomaker.pipeditor.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import app.ads.AdManager;
import app.ads.EmptyAdListener;
import app.ads.InterstitialAdListener;
import app.ui.dialog.LoadingDialog;

public class NetworkAdClickListener implements View.OnClickListener {

    /**
     * The adapter whose frames, selectedPosition and activity are read and written here.
     */
    public final PIPFrameActivity.FrameAdapter holder;
    /**
     * The adapter position bound when this listener was created.
     */
    public final int position;

    public NetworkAdClickListener(PIPFrameActivity.FrameAdapter holder, int i) {
        this.holder = holder;
        this.position = i;
    }

    public void onClick(View view) {
        // Recorded before any branch; the ad callback reads it back to choose which frame to
        // unlock.
        holder.selectedPosition = position;
        // Positions 0 to 9 open whatever their locked flag says; beyond that only the flag
        // decides.
        if (position <= 9 || !holder.frames.get(position).locked) {
            holder.showFrame(holder, position);
            return;
        }

        ConnectivityManager connectivity = (ConnectivityManager) holder.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        Boolean isConnected = false;
        // An active network that reports connected or connecting is enough to count as online.
        if ((info != null && info.isConnectedOrConnecting()) || (info != null && info.isConnected() && connectivity.getActiveNetworkInfo().isAvailable()))
            isConnected = true;
        else {
            if (info != null && info.isConnected()) {
                try {
                    // Probe with a 3-second connect timeout. Only HTTP 200 counts, and any
                    // exception is printed and leaves the flag false.
                    HttpURLConnection urlc = (HttpURLConnection) (new URL("http://www.google.com").openConnection());
                    urlc.setConnectTimeout(3000);
                    urlc.connect();
                    if (urlc.getResponseCode() == 200) {
                        isConnected = true;
                    }
                } catch (MalformedURLException e1) {
                    e1.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // With no active network, every known network is scanned, and the first Wi-Fi or
                // mobile entry that is connected and available counts as online.
                NetworkInfo[] networkInfos = connectivity.getAllNetworkInfo();
                for (NetworkInfo networkInfo : networkInfos) {
                    System.out.println("get network type :::"+networkInfo.getTypeName());
                    if (networkInfo.getTypeName().equalsIgnoreCase("WIFI"))
                        if (networkInfo.isConnected() && networkInfo.isAvailable()) {
                            isConnected = true;
                            break;
                        }
                    if (networkInfo.getTypeName().equalsIgnoreCase("MOBILE"))
                        if (networkInfo.isConnected() && networkInfo.isAvailable()) {
                            isConnected = true;
                            break;
                        }
                }
            }
        }
        if (isConnected) {
            AdManager adManager = AdManager.getInstance(holder.activity);
            // Only a success that was not cancelled unlocks the frame; anything else shows the
            // video error toast.
            AdManager.AdDismissListener dismissListener = new AdResultCallback() {
                @Override
                public void onAdResult(boolean success, boolean isCancelled) {
                    if (success && !isCancelled) {
                        // The frame at selectedPosition is unlocked and written back.
                        // notifyDataSetChanged then lets the list redraw before the frame opens.
                        PIPFrameActivity.PipFrame pipFrame = holder.frames.get(holder.selectedPosition);
                        pipFrame.locked = false;
                        holder.frames.set(holder.selectedPosition, pipFrame);
                        holder.notifyDataSetChanged();
                        holder.showFrame(holder, position);
                    } else {
                        Toast.makeText(holder.activity, ""+holder.activity.getString(R.string.str_video_error), Toast.LENGTH_SHORT).show();
                    }
                }

            };
            // Non-cancelable, so the user cannot dismiss it while the ad loads. It is handed to
            // InterstitialAdListener along with the callback.
            LoadingDialog loadingDialog = new LoadingDialog();
            loadingDialog.setCancelable(false);
            // Both the dialog and the ad are tied to AdManager.currentActivity, not to
            // holder.activity.
            loadingDialog.show(AdManager.currentActivity.getFragmentManager(), "");
            InterstitialAd interstitialAd = new InterstitialAd(AdManager.currentActivity, "YOUR_PLACEMENT_ID");
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new EmptyAdListener(adManager)).build());
            // This load supplies the listener that receives the manager, the dismiss callback, the
            // dialog and the ad itself.
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener(adManager, dismissListener, loadingDialog, interstitialAd)).build());
        } else {
            // When offline the frame stays locked, but selectedPosition has already been changed.
            Toast.makeText(holder.activity, "Please check your internet connection !", Toast.LENGTH_SHORT).show();
        }
    }
}
