package com.pelvalor.android.weight.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bridalix.android.library.kit.widget.crop.ClipZoomImageView;

/**
 * The crop screen's area: a zoomable image under the crop frame.
 */
public class ClipImageLayout extends FrameLayout {
    private final ClipZoomImageView zoomImageView;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        zoomImageView = new ClipZoomImageView(context, null);
        addView(zoomImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        zoomImageView.setImageBitmap(bitmap);
    }

    /** The part of the picture inside the crop frame. */
    public Bitmap clip() {
        return zoomImageView.clip();
    }
}
