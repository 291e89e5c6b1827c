/*
 * A ScrollView that passes every scroll offset change, after the default handling, to the one
 * listener set on it.
 */
package com.prirofen.akapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class SlideHolderScrollView extends ScrollView {

    private ScrollViewListener scrollViewListener;

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    protected SlideHolderScrollView() {
        super(null);
    }

    public SlideHolderScrollView(Context context) {
        super(context);
    }

    public SlideHolderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener the change is only handled by ScrollView; setting a listener replaces
        // the previous one.
        if (scrollViewListener != null){
            scrollViewListener.onScrollChanged(this,l, t, oldl, oldt);
        }
    }

    public interface ScrollViewListener {

        void onScrollChanged(SlideHolderScrollView scrollView,
                             int x, int y, int oldx, int oldy);
    }
}
