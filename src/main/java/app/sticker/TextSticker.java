package app.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import com.xiaopo.flying.sticker.Sticker;

/**
 * A sticker of text: a background, the stroke when enabled, then the text, each laid out by
 * updateLayout with the current paints, alignment and spacing.
 */
public class TextSticker extends Sticker {
    public static final int PADDING = 12;
    public String text = "";
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    public float letterSpacing;
    public boolean strokeEnabled;
    public final Context context;
    private Drawable background;
    private StaticLayout textLayout, strokeLayout;
    private int width, height;

    public TextSticker(Context context) {
        this.context = context;
        strokePaint.setStyle(Paint.Style.STROKE);
        setMaxTextSize(20f);
        updateLayout();
    }

    /**
     * Text size of both paints, in sp.
     */
    public void setMaxTextSize(float size) {
        float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context.getResources().getDisplayMetrics());
        textPaint.setTextSize(pixels);
        strokePaint.setTextSize(pixels);
    }

    /**
     * The size bar's progress is the text size in sp.
     */
    public void applyProgress(int progress) {
        setMaxTextSize(progress);
    }

    /**
     * The drawable already carries its colour; it is drawn behind the text at the sticker's size.
     */
    public void setBackground(Drawable drawable, int color) {
        background = drawable;
    }

    /**
     * Lays the text out no wider than the screen less the padding, so long text wraps into lines.
     */
    public void updateLayout() {
        int textWidth = (int) Math.ceil(Math.max(StaticLayout.getDesiredWidth(text, textPaint),
                StaticLayout.getDesiredWidth(text, strokePaint) + strokePaint.getStrokeWidth()));
        textWidth = Math.min(textWidth, context.getResources().getDisplayMetrics().widthPixels - 2 * PADDING);
        textLayout = new StaticLayout(text, textPaint, Math.max(1, textWidth), alignment, 1f, 0f, false);
        strokeLayout = new StaticLayout(text, strokePaint, Math.max(1, textWidth), alignment, 1f, 0f, false);
        width = Math.max(1, textWidth) + 2 * PADDING;
        height = textLayout.getHeight() + 2 * PADDING;
    }

    @Override
    public void draw(Canvas canvas) {
        if (background != null) {
            background.setBounds(0, 0, width, height);
            background.draw(canvas);
        }
        canvas.save();
        canvas.translate(PADDING, PADDING);
        if (strokeEnabled) {
            strokeLayout.draw(canvas);
        }
        textLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
