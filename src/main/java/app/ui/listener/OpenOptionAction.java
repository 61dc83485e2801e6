/*
 * Used as the ad manager's completion callback: once the ad finishes, it starts the option screen
 * from the main activity with no extras, which is the non-PIP launch.
 */
package app.ui.listener;

import android.content.Intent;

import app.ads.AdManager;

import com.tordetix.photomaker.pipeditor.Activity.MainActivity;
import com.tordetix.photomaker.pipeditor.Activity.OptionActivity;

public final class OpenOptionAction implements AdManager.AdCompletionCallback {

    public final MainActivity activity;

    @Override
    public final void onAdFinished() {
        activity.startActivity(new Intent(activity, OptionActivity.class));
    }

    public OpenOptionAction(MainActivity activity) {
        this.activity = activity;
    }
}
