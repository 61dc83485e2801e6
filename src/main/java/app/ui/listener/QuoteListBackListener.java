/*
 * Sends a click on the quote list's back control to the activity's back handling, the same exit as
 * the system back key.
 */
package app.ui.listener;

import android.view.View;

import com.tordetix.photomaker.pipeditor.Activity.QuoteListActivity;

public class QuoteListBackListener implements View.OnClickListener {

    public final QuoteListActivity activity;

    public QuoteListBackListener(QuoteListActivity quoteListActivity) {
        this.activity = quoteListActivity;
    }

    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
