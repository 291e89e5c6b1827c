/*
 * Clips an image view to an oval or a rounded rectangle through its view outline, with the shape
 * settings read once from XML attributes.
 */
package com.bridalix.android.library.kit.widget.roundedimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import app.component.kit.R;

/**
 * An ImageView clipped to rounded corners (riv_corner_radius) or to an oval (riv_oval).
 */
public class RoundedImageView extends AppCompatImageView {
    private final float cornerRadius;
    private final boolean oval;

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both attributes are optional: the radius defaults to 0, a plain rectangle, and oval to
        // false.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView);
        cornerRadius = a.getDimension(R.styleable.RoundedImageView_riv_corner_radius, 0);
        oval = a.getBoolean(R.styleable.RoundedImageView_riv_oval, false);
        a.recycle();
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Uses the view's size at the moment it is asked, so the shape follows layout
                // changes; oval wins over any radius.
                if (oval) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                } else {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
                }
            }
        });
        // Without this the outline only shapes shadows and the drawing would not be clipped.
        setClipToOutline(true);
    }
}
