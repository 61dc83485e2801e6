/*
 * Used as the ad manager's completion callback: once the ad finishes, it starts the saved
 * creations screen from the stored main activity without finishing that activity.
 */
package app.ui.listener;

import android.content.Intent;

import app.ads.AdManager;

import com.tordetix.photomaker.pipeditor.Activity.MainActivity;
import com.tordetix.photomaker.pipeditor.Activity.MyCreationActivity;

public final class OpenMyCreationAction implements AdManager.AdCompletionCallback {

    public final MainActivity activity;

    @Override
    public final void onAdFinished() {
        activity.startActivity(new Intent(activity, MyCreationActivity.class));
    }

    public OpenMyCreationAction(MainActivity activity) {
        this.activity = activity;
    }
}
