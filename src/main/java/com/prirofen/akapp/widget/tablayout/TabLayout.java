package com.prirofen.akapp.widget.tablayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The app's tab strip: Material's TabLayout (its Tab and OnTabSelectedListener included) whose
 * selected-tab indicator can have a fixed width, round ends and a gap below it, and can span the
 * tab's text instead of the whole tab. The other flags are kept for the pages that set them.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    private int indicatorWidth;
    private int indicatorRadius;
    private int indicatorMarginBottom;
    private boolean home;
    private boolean needSwitchAnimation;
    private boolean isSetDisplayNumber;
    private int marginLeft;

    public TabLayout(@NonNull Context context) {
        super(context);
    }

    public TabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedTabIndicatorWidth(int width) {
        indicatorWidth = width;
        updateIndicator();
    }

    public void setSelectedTabIndicatorRadius(int radius) {
        indicatorRadius = radius;
        updateIndicator();
    }

    public void setSelectedTabIndicatorMarginBottom(int marginBottom) {
        indicatorMarginBottom = marginBottom;
        updateIndicator();
    }

    /**
     * A narrow indicator spans the tab's text, a wide one the whole tab.
     */
    public void setIsIndicatorWidthNarrow(boolean narrow) {
        setTabIndicatorFullWidth(!narrow);
    }

    public void setHome(boolean home) {
        this.home = home;
    }

    public void setNeedSwitchAnimation(boolean needSwitchAnimation) {
        this.needSwitchAnimation = needSwitchAnimation;
    }

    public void setmIsSetDisplayNumber(boolean isSetDisplayNumber) {
        this.isSetDisplayNumber = isSetDisplayNumber;
    }

    public void setmMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    private void updateIndicator() {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(indicatorRadius);
        LayerDrawable indicator = new LayerDrawable(new GradientDrawable[] {shape});
        indicator.setLayerGravity(0, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        if (indicatorWidth > 0) {
            indicator.setLayerWidth(0, indicatorWidth);
        }
        indicator.setLayerInsetBottom(0, indicatorMarginBottom);
        setSelectedTabIndicator(indicator);
    }
}
