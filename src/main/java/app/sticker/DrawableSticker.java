package app.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.xiaopo.flying.sticker.Sticker;

/**
 * A sticker that shows a Drawable at its own size. It draws its own copy of the drawable's state,
 * so its tint and alpha stay its own.
 */
public class DrawableSticker extends Sticker {
    public Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable.getConstantState().newDrawable().mutate();
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }
}
