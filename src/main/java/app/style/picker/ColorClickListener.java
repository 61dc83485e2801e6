/*
 * Forwards a tap on a color swatch to the adapter's listener as the position captured when the
 * swatch was bound.
 */
package app.style.picker;

import android.view.View;

public class ColorClickListener implements View.OnClickListener {
    public final int position;
    public final ColorAdapter adapter;

    public ColorClickListener(ColorAdapter colorAdapter, int clickedPosition) {
        adapter = colorAdapter;
        position = clickedPosition;
    }

    /**
     * A ClassCastException thrown by the listener is ignored, so the tap does nothing.
     */
    @Override
    public void onClick(View view) {
        try {
            adapter.listener.selectColor(position);
        } catch (ClassCastException ignored) {
        }
    }
}
