/*
 * Draws the normal SeekBar, then one copy of dotsDrawable for each value in dots. Each copy is
 * centred at that value's place on the track and stretched to the full view height.
 */
package com.tordetix.photomaker.pipeditor.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A SeekBar that draws a drawable at each dot's progress.
 */
public class DottedSeekbar extends SeekBar {
    public int[] dots = new int[0];
    public Drawable dotsDrawable;

    public DottedSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDots(int[] dots) {
        this.dots = dots;
        invalidate();
    }

    public void setDotsDrawable(int resId) {
        dotsDrawable = getContext().getDrawable(resId);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dotsDrawable == null || getMax() <= 0) {
            return;
        }
        // Positions scale linearly over the track between the paddings. Example: width 500 with
        // paddings of 25 each gives a track of 450, and with max 100 a dot at 50 lands at 25 + 450
        // * 50 / 100 = 250.
        int track = getWidth() - getPaddingLeft() - getPaddingRight();
        int half = Math.max(1, dotsDrawable.getIntrinsicWidth() / 2);
        for (int dot : dots) {
            int x = getPaddingLeft() + track * dot / getMax();
            dotsDrawable.setBounds(x - half, 0, x + half, getHeight());
            dotsDrawable.draw(canvas);
        }
    }
}
