/*
 * Base of each spinner shape. draw scales the canvas vertically about the centre of the draw
 * bounds and lets the subclass paint. start creates the subclass's animator once, and stop ends
 * it. Each animator update invalidates the drawable through its callback so the new values are
 * drawn.
 */
package cn.torvirex.widget.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * One animated shape of a spinner: a drawable with a scale and an alpha that its animator changes,
 * drawn inside its draw bounds.
 */
public abstract class Sprite extends Drawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    private float scaleY = 1f;
    /**
     * Stored only; RectSprite reads it when painting.
     */
    private int alpha = 255;
    private int color = Color.WHITE;
    /**
     * In milliseconds. A positive value delays the start, and a negative one starts at once,
     * already that far along.
     */
    private int animationDelay;
    private ValueAnimator animator;
    /**
     * Set through setDrawBounds, not through the Drawable's own bounds.
     */
    protected final Rect drawBounds = new Rect();

    /** The animator of this sprite, made once. */
    public abstract ValueAnimator onCreateAnimation();

    protected abstract void drawSelf(Canvas canvas);

    public void setAnimationDelay(int delay) {
        this.animationDelay = delay;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDrawBounds(int left, int top, int right, int bottom) {
        drawBounds.set(left, top, right, bottom);
    }

    /** The largest square centred in the rect. */
    public Rect clipSquare(Rect rect) {
        // A 100×60 rect centred at (50, 30) gives (20, 0, 80, 60). An odd side loses a pixel,
        // because size / 2 rounds down.
        int size = Math.min(rect.width(), rect.height());
        int cx = rect.centerX();
        int cy = rect.centerY();
        return new Rect(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // Scales about the centre, so the shape grows and shrinks in both directions vertically.
        canvas.scale(1f, scaleY, drawBounds.centerX(), drawBounds.centerY());
        drawSelf(canvas);
        canvas.restore();
    }

    @Override
    public void start() {
        // Made lazily on the first start and kept for later starts.
        if (animator == null) {
            animator = onCreateAnimation();
        }
        // A null animator means the sprite doesn't animate itself.
        if (animator != null && !animator.isStarted()) {
            // Added on each start and removed by stop, so repeated start and stop calls don't
            // stack listeners.
            animator.addUpdateListener(this);
            animator.setStartDelay(Math.max(0, animationDelay));
            if (animationDelay < 0) {
                // Seeks the animator ahead by the size of the negative delay before starting.
                animator.setCurrentPlayTime(-animationDelay);
            }
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.removeUpdateListener(this);
            // end jumps to the final values, unlike cancel.
            animator.end();
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // With no callback, the value changes but nothing redraws.
        Callback callback = getCallback();
        if (callback != null) {
            callback.invalidateDrawable(this);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Translucent, since the alpha can be below 255.
        return PixelFormat.TRANSLUCENT;
    }
}
