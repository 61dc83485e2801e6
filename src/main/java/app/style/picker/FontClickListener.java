/*
 * Forwards a tap on a font row to the adapter's listener as the position captured when the row was
 * bound.
 */
package app.style.picker;

import android.view.View;

public class FontClickListener implements View.OnClickListener {
    public final int position;
    public final FontAdapter adapter;

    public FontClickListener(FontAdapter fontAdapter, int clickedPosition) {
        adapter = fontAdapter;
        position = clickedPosition;
    }

    @Override
    public void onClick(View view) {
        try {
            adapter.listener.selectFont(position);
        } catch (ClassCastException ignored) {
        }
    }
}
