package com.bridalix.android.library.kit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bridalix.android.library.kit.util.ScreenUtil;

/**
 * A view as tall as the status bar, to keep content below it on a window laid out under it.
 */
public class StatusBarFillView extends View {

    public StatusBarFillView(Context context) {
        super(context);
    }

    public StatusBarFillView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtil.getStatusBarHeight(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getStatusBarHeight(getContext()));
    }
}
