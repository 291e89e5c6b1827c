/*
 * A horizontal LinearLayout built in code from two TextViews, added left then right. The left
 * shows white text on red, the right shows red text on a pale red background, and both get the
 * same side padding. The public setters only forward to one of the two.
 */
package com.velvovio.ui.tagv;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A two-part tag: a text on the left and one on the right, side by side.
 */
public class LRTagView extends LinearLayout {
    private final TextView leftText;
    private final TextView rightText;

    public LRTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftText = new TextView(context);
        rightText = new TextView(context);
        leftText.setTextColor(Color.WHITE);
        leftText.setBackgroundColor(0xFFE53935);
        rightText.setTextColor(0xFFE53935);
        rightText.setBackgroundColor(0xFFFFEBEE);
        // 4 dp in pixels, truncated: at density 2.75 this gives 11.
        int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
        leftText.setPadding(pad, 0, pad, 0);
        rightText.setPadding(pad, 0, pad, 0);
        addView(leftText);
        addView(rightText);
    }

    public void setLeftText(CharSequence text) {
        leftText.setText(text);
    }

    public void setRightText(CharSequence text) {
        rightText.setText(text);
    }

    public void setRightVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden right part takes no space.
        rightText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightBackColor(int color) {
        // Replaces the pale default set in the constructor.
        rightText.setBackgroundColor(color);
    }
}
