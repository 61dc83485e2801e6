/* Stand-in for the colour seek bar library (com.rtugeek.android.colorseekbar), which no registry here serves. */
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar drawn as a colour gradient; a touch picks the colour under the finger. Positions run from 0
 * at the left end to 100 at the right; there is no alpha bar, so its position is always 0.
 */
public class ColorSeekBar extends View {
    public static final int MAX_POSITION = 100;
    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.WHITE};
    private final Paint paint = new Paint();
    private OnColorChangeListener onColorChangeListener;

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        onColorChangeListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, COLORS, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float fraction = Math.max(0f, Math.min(1f, event.getX() / Math.max(1, getWidth())));
        if (onColorChangeListener != null) {
            onColorChangeListener.onColorChangeListener(Math.round(fraction * MAX_POSITION), 0, colorAt(fraction));
        }
        return true;
    }

    private static int colorAt(float fraction) {
        float scaled = fraction * (COLORS.length - 1);
        int index = Math.min((int) scaled, COLORS.length - 2);
        float t = scaled - index;
        int from = COLORS[index], to = COLORS[index + 1];
        return Color.rgb(Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
    }

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }
}
