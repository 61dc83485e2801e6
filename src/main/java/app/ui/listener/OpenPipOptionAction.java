/*
 * Used as the ad manager's completion callback: once the ad finishes, it starts the option screen
 * from the main activity in PIP mode.
 */
package app.ui.listener;

import android.content.Intent;

import app.ads.AdManager;

import com.tordetix.photomaker.pipeditor.Activity.MainActivity;
import com.tordetix.photomaker.pipeditor.Activity.OptionActivity;

public final class OpenPipOptionAction implements AdManager.AdCompletionCallback {

    public final MainActivity activity;

    @Override
    public final void onAdFinished() {
        Intent intent = new Intent(activity, OptionActivity.class);
        // OpenOptionAction starts the same screen without this extra, so this flag is what sets
        // the two launches apart.
        intent.putExtra("ispip", 1);
        activity.startActivity(intent);
    }

    public OpenPipOptionAction(MainActivity activity) {
        this.activity = activity;
    }
}
