package com.tordetix.photomaker.pipeditor.Utils;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.GenericDraweeView;

/**
 * An image of the editor's card. A GenericDraweeView, since it inflates before the editor
 * initialises Fresco.
 */
public class ShapedDraweeView extends GenericDraweeView {
    public ShapedDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
