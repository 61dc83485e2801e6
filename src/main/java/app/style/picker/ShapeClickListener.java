/*
 * Forwards a tap on a shape image to the adapter's listener as the position captured when the
 * image was bound.
 */
package app.style.picker;

import android.view.View;

public class ShapeClickListener implements View.OnClickListener {
    public final int position;
    public final ShapeAdapter adapter;

    public ShapeClickListener(ShapeAdapter shapeAdapter, int clickedPosition) {
        adapter = shapeAdapter;
        position = clickedPosition;
    }

    /**
     * A ClassCastException thrown by the listener is ignored, so the tap does nothing.
     */
    @Override
    public void onClick(View view) {
        try {
            adapter.listener.selectShape(position);
        } catch (ClassCastException ignored) {
        }
    }
}
