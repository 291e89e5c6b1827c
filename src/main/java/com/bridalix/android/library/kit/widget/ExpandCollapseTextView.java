package com.bridalix.android.library.kit.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that a tap opens to all its lines and closes back to its maxLines.
 */
public class ExpandCollapseTextView extends AppCompatTextView {
    private int collapsedLines;
    private boolean expanded;

    public ExpandCollapseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        collapsedLines = getMaxLines();
        setOnClickListener(v -> {
            expanded = !expanded;
            setMaxLines(expanded ? Integer.MAX_VALUE : collapsedLines);
        });
    }
}
