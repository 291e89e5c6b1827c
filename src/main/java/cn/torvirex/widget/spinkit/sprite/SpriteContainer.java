/*
 * Draws and starts a group of child sprites as one spinner. The subclass supplies the children
 * once, at construction. Colour, start and stop are passed on to every child, each of which runs
 * its own animator and delay. Each child's redraw request is passed up as this container's own
 * invalidation.
 */
package cn.torvirex.widget.spinkit.sprite;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A spinner made of child sprites that draw and animate together, each on its own delay.
 */
public abstract class SpriteContainer extends Sprite implements Drawable.Callback {
    private final Sprite[] sprites;

    public SpriteContainer() {
        // Called from the constructor, before any subclass fields are initialised, so
        // onCreateChild must not rely on them.
        sprites = onCreateChild();
        for (Sprite sprite : sprites) {
            // Lets each child's redraw requests reach this container.
            sprite.setCallback(this);
        }
    }

    public abstract Sprite[] onCreateChild();

    public int getChildCount() {
        return sprites.length;
    }

    public Sprite getChildAt(int index) {
        return sprites[index];
    }

    @Override
    public ValueAnimator onCreateAnimation() {
        // The container has no animator of its own; only its children animate.
        return null;
    }

    @Override
    public void setColor(int color) {
        super.setColor(color);
        for (Sprite sprite : sprites) {
            sprite.setColor(color);
        }
    }

    @Override
    protected void drawSelf(Canvas canvas) {
        for (Sprite sprite : sprites) {
            sprite.draw(canvas);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Bypasses Sprite.draw, so the container's own scaleY is never applied.
        drawSelf(canvas);
    }

    @Override
    public void start() {
        for (Sprite sprite : sprites) {
            sprite.start();
        }
    }

    @Override
    public void stop() {
        for (Sprite sprite : sprites) {
            sprite.stop();
        }
    }

    @Override
    public boolean isRunning() {
        for (Sprite sprite : sprites) {
            // Running if any child is running.
            if (sprite.isRunning()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Any child change redraws the whole container through its own callback.
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
    }
}
