package com.prirofen.akapp.view;

import androidx.viewpager.widget.ViewPager;

/**
 * Interface for a PageIndicator.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
}
