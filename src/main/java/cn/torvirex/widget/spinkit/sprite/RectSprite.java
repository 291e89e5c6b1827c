/*
 * Fills the sprite's draw bounds with its colour and alpha, with Sprite.draw supplying the
 * vertical scale.
 */
package cn.torvirex.widget.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A filled rectangle in the sprite's colour.
 */
public abstract class RectSprite extends Sprite {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    protected void drawSelf(Canvas canvas) {
        paint.setColor(getColor());
        // Set after the colour, so the sprite's alpha overrides the colour's own alpha.
        paint.setAlpha(getAlpha());
        canvas.drawRect(drawBounds, paint);
    }
}
