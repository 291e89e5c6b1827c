/*
 * A text view used as a badge: setBadge hides it for null, shrinks it to a fixed 8dp square with
 * no padding for an empty string, and otherwise sizes it to its text with 3dp padding on each
 * side.
 */
package com.bridalix.arch.hybrid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.bridalix.arch.utils.DisplayUtils;

public class BadgeView extends AppCompatTextView {
    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBadge(String value) {
        // null hides the badge; an empty string shows a small dot
        if (value == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            setText(value);
            // The existing layout params object is edited in place, so the view must already have
            // params (from inflation or a parent) before setBadge is called with a non-null value.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if ("".equals(value)) {
                layoutParams.height = layoutParams.width = DisplayUtils.dip2px(getContext(), 8);
                setPadding(0, 0, 0, 0);
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                int horizontalPadding = DisplayUtils.dip2px(getContext(), 3);
                setPadding(horizontalPadding, 0, horizontalPadding, 0);
            }
        }
    }
}
