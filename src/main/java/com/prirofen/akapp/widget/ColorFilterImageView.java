/*
 * Darkens the image while it is pressed by laying a translucent black color filter over it, and
 * clears the filter on release.
 */
package com.prirofen.akapp.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image that darkens while pressed. */
public class ColorFilterImageView extends AppCompatImageView {

    /**
     * Black at alpha 0x40, about a quarter opacity.
     */
    private static final int PRESSED_FILTER = Color.argb(0x40, 0, 0, 0);

    public ColorFilterImageView(Context context) {
        super(context);
    }

    public ColorFilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (pressed) {
            setColorFilter(PRESSED_FILTER);
        } else {
            // This clears any color filter, including one a caller set.
            clearColorFilter();
        }
    }
}
