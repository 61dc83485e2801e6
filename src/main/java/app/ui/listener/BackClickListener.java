/*
 * Forwards a click to the stored category list activity's onBackPressed, so the clicked view
 * behaves like the back key.
 */
package app.ui.listener;

import android.view.View;

import com.tordetix.photomaker.pipeditor.Activity.CategoryListActivity;

public class BackClickListener implements View.OnClickListener {


    public final CategoryListActivity activity;

    public BackClickListener(CategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
