/*
 * Keeps one line of text inside the given width by shrinking its text size. It measures normally
 * first, then measures the text at its original size. If the text overflows the available width,
 * the size is scaled down in proportion and the view is measured again.
 */
package com.prirofen.akapp.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text (a poster's price) that shrinks its text size until the text fits its width.
 */
public class AutoScaleTextView extends AppCompatTextView {

    private final float baseTextSize;

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size is captured once at construction. Every pass starts from this size, so the text
        // can grow back when it fits again.
        baseTextSize = getTextSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        TextPaint basePaint = new TextPaint(getPaint());
        basePaint.setTextSize(baseTextSize);
        float textWidth = basePaint.measureText(getText().toString());
        float targetSize = baseTextSize;
        // An UNSPECIFIED width has no limit, so the original size is kept.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && available > 0 && textWidth > available) {
            // For example, a base of 40px with text 300px wide in 240px of space gives 40 * 240 /
            // 300 = 32px.
            targetSize = baseTextSize * available / textWidth;
        }
        // The second measure only runs when the size changed, so the measured size matches the new
        // text size.
        if (targetSize != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, targetSize);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
