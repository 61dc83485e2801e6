/*
 * Used as the ad manager's completion callback: once the ad finishes, it starts the exit screen
 * from the stored main activity, which is not finished here.
 */
package app.ui.listener;

import android.content.Intent;

import app.ads.AdManager;

import com.tordetix.photomaker.pipeditor.Activity.ExitActivity;
import com.tordetix.photomaker.pipeditor.Activity.MainActivity;

public final class OpenExitAction implements AdManager.AdCompletionCallback {

    public final MainActivity activity;

    @Override
    public final void onAdFinished() {
        activity.startActivity(new Intent(activity, ExitActivity.class));
    }

    public OpenExitAction(MainActivity activity){
        this.activity = activity;
    }
}
