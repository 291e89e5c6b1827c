/*
 * Clips the normal image drawing to a rounded rectangle that matches the view's current size.
 */
package com.prirofen.akapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** A picture clipped to rounded corners (6dp), as the posters and forward headers show it. */
public class RoundImageView extends AppCompatImageView {

    private final Path path = new Path();
    private final RectF bounds = new RectF();
    /**
     * A field initializer, so it runs in every constructor after super, when the resources are
     * available.
     */
    private final float radius = 6 * getResources().getDisplayMetrics().density;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw from the current width and height, so size changes are followed.
        bounds.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Saving and restoring keeps the clip to this image's drawing only; super.onDraw paints
        // the picture inside it.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
