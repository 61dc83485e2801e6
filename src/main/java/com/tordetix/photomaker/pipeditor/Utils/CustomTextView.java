/*
 * Adds nothing to TextView; the two-argument constructor is the one layout inflation calls.
 */
package com.tordetix.photomaker.pipeditor.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The editor's preview text.
 */
public class CustomTextView extends TextView {
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
