/*
 * Backs a color picker list with one square per color in the given array and reports taps to the
 * hosting context as a position. The context must implement ColorSelectListener, or the
 * constructor throws.
 */
package app.style.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordetix.photomaker.pipeditor.R;

public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int[] colors;
    public LayoutInflater inflater;
    public ColorSelectListener listener;

    /**
     * The array is stored as given, so later changes to it show up on the next bind, and a null
     * array makes getItemCount fail.
     */
    public ColorAdapter(Context context, int[] colors) {
        inflater = LayoutInflater.from(context);
        this.colors = colors;
        try {
            listener = (ColorSelectListener) context;
        } catch (ClassCastException unused) {
            // The rethrown message names AdapterCallback even though the required interface is
            // ColorSelectListener.
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ColorViewHolder(inflater.inflate(R.layout.colorlistitem, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
        // Position 0 always shows the transparent drawable, whatever value colors[0] holds.
        if (i == 0) {
            colorViewHolder.swatch.setBackgroundResource(R.drawable.transparentimg);
        } else {
            colorViewHolder.swatch.setBackgroundColor(colors[i]);
        }
        // A new listener is attached on each bind, capturing the position at bind time; that index
        // is what selectColor receives.
        colorViewHolder.swatch.setOnClickListener(new ColorClickListener(this, i));
    }

    /**
     * Receives the adapter position, not the color value, so the host has to index its own array.
     */
    public interface ColorSelectListener {
        void selectColor(int i);
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public ImageView swatch;

        private ColorViewHolder(View view) {
            super(view);
            swatch = view.findViewById(R.id.cardfont);
        }
    }
}
