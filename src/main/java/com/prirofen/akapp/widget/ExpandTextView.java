package com.prirofen.akapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A product's or material's text shown up to a number of lines, with a second line of other text
 * (such as the product's buy mode) under it.
 */
public class ExpandTextView extends LinearLayout {
    private final TextView text;
    private final TextView textOther;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        text = new TextView(context);
        textOther = new TextView(context);
        addView(text);
        addView(textOther);
    }

    public void setText(CharSequence content) {
        text.setText(content);
    }

    public void setShowLines(int lines) {
        text.setMaxLines(lines);
    }

    public TextView getTextOther() {
        return textOther;
    }
}
