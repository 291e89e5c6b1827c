/*
 * Image span that draws its drawable centred vertically on the text line's glyph area rather than
 * sitting on the baseline.
 */
package com.prirofen.akapp.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable d) {
        super(d);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm =
                paint.getFontMetricsInt();
        // Takes the midpoint of ascent and descent and subtracts half the drawable height. For
        // example, y=100, ascent -40, descent 10 and bottom 30 give (60+110)/2-15 = 70.
        int transY =
                (y + fm.descent + y + fm.ascent) / 2
                        - drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
