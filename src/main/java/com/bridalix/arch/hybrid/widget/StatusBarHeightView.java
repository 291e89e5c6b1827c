/*
 * A layout whose height always equals the system status bar height, read once at construction from
 * the platform status_bar_height dimension, while its width follows the usual measure spec.
 */
package com.bridalix.arch.hybrid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class StatusBarHeightView extends LinearLayout {

    private int statusBarHeight;

    public StatusBarHeightView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        int statusResourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // When the dimension is not found the id is 0, the height stays 0, and the view collapses.
        if (statusResourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(statusResourceId);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are not measured by this override, and the height ignores heightMeasureSpec.
        setMeasuredDimension(View.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                statusBarHeight);
    }
}
