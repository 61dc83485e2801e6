/*
 * Puts the adapter's text at the stored index into the editor's text preview and hides the text
 * list, so picking an option also closes the list.
 */
package app.ui.listener;

import android.view.View;

import com.tordetix.photomaker.pipeditor.Activity.ImageEditorActivity;

public class FontOptionClickListener implements View.OnClickListener {

    public final ImageEditorActivity.TextListAdapter outer;
    public final int index;

    public FontOptionClickListener(ImageEditorActivity.TextListAdapter adapter, int index) {
        this.outer = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {

            outer.outerActivity.textPreview.setText(outer.texts[index]);
            outer.outerActivity.textList.setVisibility(View.GONE);
        }
    }
