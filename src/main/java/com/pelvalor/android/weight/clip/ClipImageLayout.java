package com.pelvalor.android.weight.clip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bridalix.android.library.kit.widget.crop.ClipZoomImageView;

/**
 * The crop screen's area: a zoomable image under the crop frame.
 */
public class ClipImageLayout extends FrameLayout {
    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ClipZoomImageView(context, null), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
