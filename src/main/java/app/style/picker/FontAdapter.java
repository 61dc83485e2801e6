/*
 * Backs a font picker list: each row shows a label drawn in a typeface loaded from the app's
 * assets/fonts folder. Taps go to the hosting context, which must implement FontSelectListener or
 * the constructor throws.
 */
package app.style.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordetix.photomaker.pipeditor.R;

public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Tag for the item count log in getItemCount.
     */
    public static final String logTag = "b";
    public Context context;
    public FontSelectListener listener;
    public String[] fonts;

    public FontAdapter(Context context, String[] fonts) {
        this.context = context;
        this.fonts = fonts;
        try {
            listener = (FontSelectListener) context;
        } catch (ClassCastException unused) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FontViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_font_list, viewGroup, false));
    }

    /**
     * A null font array gives an empty list instead of an exception. Otherwise the count is logged
     * each time RecyclerView asks for it, which can be often.
     */
    @Override
    public int getItemCount() {
        if (fonts == null) {
            return 0;
        }
        StringBuilder message = new StringBuilder("==> ");
        message.append(fonts.length);
        Log.e(logTag, message.toString());
        return fonts.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        FontViewHolder fontViewHolder = (FontViewHolder) holder;
        // Builds the path by prefixing the array entry. For example, entry "x.ttf" loads
        // "fonts/x.ttf", and the typeface is created anew on every bind.
        fontViewHolder.fontLabel.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fonts[i]));
        fontViewHolder.fontLabel.setVisibility(View.VISIBLE);
        // Only position 1 uses 13 sp; every other row uses 25 sp.
        if (i == 1) {
            fontViewHolder.fontLabel.setTextSize(13.0f);
        } else {
            fontViewHolder.fontLabel.setTextSize(25.0f);
        }
        // A new listener on each bind captures the current position for selectFont.
        fontViewHolder.fontLabel.setOnClickListener(
                new FontClickListener(this, i)
        );
    }

    public interface FontSelectListener {
        void selectFont(int i);
    }

    public class FontViewHolder extends RecyclerView.ViewHolder {
        public TextView fontLabel;

        private FontViewHolder(View view) {
            super(view);
            fontLabel = view.findViewById(R.id.app_name);
        }
    }
}
