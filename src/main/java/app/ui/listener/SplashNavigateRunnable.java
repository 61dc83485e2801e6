/*
 * A runnable that, when run, opens MainActivity from the splash screen and finishes the splash
 * activity, so back does not return to it.
 */
package app.ui.listener;

import android.content.Intent;

import com.tordetix.photomaker.pipeditor.Activity.MainActivity;
import com.tordetix.photomaker.pipeditor.Activity.SplashActivity;

public class SplashNavigateRunnable implements Runnable {

    public final SplashActivity activity;

    public SplashNavigateRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        this.activity.finish();
    }
}
