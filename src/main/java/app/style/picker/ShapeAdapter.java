/*
 * Backs a shape picker list: each row shows the drawable resource at its position in the given
 * array. Taps are reported as positions to the hosting context, which must implement
 * ShapeSelectListener or the constructor throws.
 */
package app.style.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordetix.photomaker.pipeditor.R;

public class ShapeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Drawable resource ids shown in array order; the array is stored as given, and a null array
     * makes getItemCount fail.
     */
    public int[] shapes;
    public LayoutInflater inflater;
    public ShapeSelectListener listener;

    public ShapeAdapter(Context context, int[] shapes) {
        inflater = LayoutInflater.from(context);
        this.shapes = shapes;
        try {
            listener = (ShapeSelectListener) context;
        } catch (ClassCastException unused) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ShapeViewHolder(inflater.inflate(R.layout.shapetlistitem, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return shapes.length;
    }

    /**
     * Unlike the color picker, position 0 gets no special case.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ShapeViewHolder shapeViewHolder = (ShapeViewHolder) holder;
        shapeViewHolder.image.setImageResource(shapes[i]);
        // A new listener on each bind captures the current position for selectShape.
        shapeViewHolder.image.setOnClickListener(new ShapeClickListener(this, i));
    }

    /**
     * Receives the position, so the host resolves it against its own array.
     */
    public interface ShapeSelectListener {
        void selectShape(int i);
    }

    public class ShapeViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        private ShapeViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imgShape);
        }
    }
}
