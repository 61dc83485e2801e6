/*
 * Once an ad finishes, opens the share screen from the gallery's activity with the onBackPressed
 * extra set to true. The file to share is the one SelectImageClickListener stored in AppState
 * before it showed the ad.
 */
package app.ui.listener;

import android.content.Intent;

import app.ads.AdManager;

import com.tordetix.photomaker.pipeditor.Activity.MyCreationActivity;
import com.tordetix.photomaker.pipeditor.Activity.ShareActivity;

public final class OpenShareBackAction implements AdManager.AdCompletionCallback {

    public final SelectImageClickListener holder;

    @Override
    public final void onAdFinished() {
        // The activity is reached through the select listener's adapter.
        MyCreationActivity activityContext = holder.adapter.outerActivity;
        Intent intent = new
                Intent(activityContext, ShareActivity.class);
        intent.putExtra("onBackPressed", true);


        activityContext.startActivity(intent);
    }

    public OpenShareBackAction(SelectImageClickListener holder) {
        this.holder = holder;
    }
}
