/*
 * Draws a drawable inline in text, aligned to the baseline, top, centre or bottom of the
 * surrounding font, with centre as the default. getSize reshapes the line's font metrics so the
 * line grows to fit the image. draw then translates the canvas to the matching vertical offset and
 * paints the drawable at its bounds. The drawable is held through a weak reference, so the size
 * pass can reuse it until it is collected.
 */
package com.bridalix.android.library.kit.util.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

/**
 * Alignment values: 1 baseline, 2 top, 3 center, anything else bottom.
 */
public class CenterImageSpan extends ImageSpan {
    private WeakReference<Drawable> mDrawableRef;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Alignment {
    }

    public CenterImageSpan(Drawable drawable) {
        this(drawable, 3);
    }

    public CenterImageSpan(Drawable drawable, @Alignment int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Drawable drawable = getCachedDrawable();
        Rect rect = drawable.getBounds();
        if (fontMetricsInt != null) {
            Paint.FontMetrics paintFontMetrics = paint.getFontMetrics();
            // Space between top and ascent (zero or negative) and between bottom and descent (zero
            // or positive), kept so the adjusted metrics preserve the font's padding.
            float ascentDistance = paintFontMetrics.top - paintFontMetrics.ascent;
            float descentDistance = paintFontMetrics.bottom - paintFontMetrics.descent;
            final int drawableHeight = rect.height();
            switch (mVerticalAlignment) {
                case 3:
                    // Centre case places the image centre midway between ascent and descent. For
                    // example, ascent -40 and descent 10 give a centre of -15, so a 60-pixel image
                    // spans from ascent -45 to descent 15.
                    float descentCenter = paintFontMetrics.descent - (paintFontMetrics.descent - paintFontMetrics.ascent) / 2.f;
                    // Integer division happens before the conversion to float, so a 61-pixel image
                    // gets a half height of 30.
                    float halfHeight = drawableHeight / 2;
                    float centerAscent = descentCenter - halfHeight;
                    float centerDescent = descentCenter + halfHeight;
                    fontMetricsInt.ascent = (int) centerAscent;
                    fontMetricsInt.top = (int) (centerAscent + ascentDistance);
                    fontMetricsInt.descent = (int) centerDescent;
                    fontMetricsInt.bottom = (int) (centerDescent + descentDistance);
                    break;
                case 1:
                    // Baseline case rests the image on the baseline, so the ascent becomes the
                    // negated image height and the font's descent is left as it is.
                    int baselineAscent = -drawableHeight;
                    fontMetricsInt.ascent = baselineAscent;
                    fontMetricsInt.top = (int) (baselineAscent + ascentDistance);
                    break;
                case 2:
                    // Top case hangs the image from the font ascent and pushes the descent down to
                    // the image bottom. For example, ascent -40 and height 60 give descent 20.
                    float topDescent = drawableHeight + paintFontMetrics.ascent;
                    fontMetricsInt.descent = (int) topDescent;
                    fontMetricsInt.bottom = (int) (topDescent + descentDistance);
                    break;
                default:
                    // Bottom case ends the image at the font descent and raises the ascent to fit
                    // it.
                    float descentAscent = paintFontMetrics.descent - drawableHeight;
                    fontMetricsInt.ascent = (int) descentAscent;
                    fontMetricsInt.top = (int) (descentAscent + ascentDistance);
                    break;
            }
        }
        // The span's width is the right edge of the drawable bounds, so those bounds must be set
        // before the text is measured.
        return rect.right;
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt paintFontMetricsInt = paint.getFontMetricsInt();
        Rect rect = drawable.getBounds();
        // The default offset puts the image bottom on the line bottom; the cases below replace it.
        float transY = bottom - rect.height();
        switch (mVerticalAlignment) {
            case 3:
                // Offsets from baseline y to the text midpoint, then up by half the image height.
                // For example, y 100, ascent -40 and descent 10 give 85, and a 60-pixel image then
                // starts at 55.
                transY = ((paintFontMetricsInt.descent + y + y + paintFontMetricsInt.ascent) / 2
                        - rect.height() / 2);
                break;
            case 1:
                transY = y - rect.height();
                break;
            case 2:
                transY = top;
                break;
        }
        // save and restore keep the translation from affecting later drawing on the same canvas.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    /**
     * Returns the weakly held drawable, fetching it again from getDrawable and re-caching it when
     * the reference is empty or has been cleared.
     */
    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;
        if (wr != null) {
            d = wr.get();
        }
        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<>(d);
        }
        return d;
    }
}
