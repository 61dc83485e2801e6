/*
 * Opens the quote list for the clicked category, passing the category position as the quotes
 * extra. It waits for a result under request code 33, which the category activity's result
 * handling has to check for.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.tordetix.photomaker.pipeditor.Activity.CategoryListActivity;
import com.tordetix.photomaker.pipeditor.Activity.QuoteListActivity;

public class QuoteClickListener implements View.OnClickListener {

    public final CategoryListActivity.CategoryAdapter adapter;
    public final int index;

    public QuoteClickListener(CategoryListActivity.CategoryAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.outerActivity, QuoteListActivity.class);
        intent.putExtra("quotes", index);
        adapter.outerActivity.startActivityForResult(intent, 33);
    }
}
