package com.prirofen.akapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text (a poster's price) that shrinks its text size until the text fits its width.
 */
public class AutoScaleTextView extends AppCompatTextView {

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        float textWidth = getPaint().measureText(getText().toString());
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && available > 0 && textWidth > available) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() * available / textWidth);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
