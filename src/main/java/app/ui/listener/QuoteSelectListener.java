/*
 * Returns the tapped quote to the caller. A click puts the adapter's quote at the bound position
 * into a result intent under "quotes", marks the result OK and closes the activity.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tordetix.photomaker.pipeditor.Activity.QuoteListActivity;

public class QuoteSelectListener implements View.OnClickListener {

    public final QuoteListActivity.QuoteAdapter quoteAdapter;
    public final int position;

    public QuoteSelectListener(QuoteListActivity.QuoteAdapter quoteAdapter, int i) {
        this.quoteAdapter = quoteAdapter;
        this.position = i;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        // The position is fixed at construction and indexes quotes directly, so the array must
        // still hold that index when clicked.
        intent.putExtra("quotes", this.quoteAdapter.quotes[position]);
        this.quoteAdapter.activity.setResult(Activity.RESULT_OK, intent);
        this.quoteAdapter.activity.finish();
    }
}
