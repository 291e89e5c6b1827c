/*
 * Shows a badge whose form depends on the value: null hides it, an empty string gives a dot 8dp
 * square with no padding, and any other text wraps its content with 3dp of padding on the left and
 * right.
 */
package com.prirofen.lib.hybrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.bridalix.arch.utils.DisplayUtils;

public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBadge(String badge) {
        if (badge == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            setText(badge);

            // Changes existing layout params, so the view must already have them, as it does once
            // it sits in a layout.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if ("".equals(badge)) {
                layoutParams.width = layoutParams.height = DisplayUtils.dpToPx(getContext(), 8);
                setPadding(0, 0, 0, 0);
            } else {
                layoutParams.width = layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                int padding = DisplayUtils.dpToPx(getContext(), 3);
                setPadding(padding, 0, padding, 0);
            }
        }
    }
}
