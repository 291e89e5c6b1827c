/*
 * Linear layout that measures a header and a content view and reports its height as the height it
 * was given plus the header's height.
 */
package com.prirofen.akapp.widget;

import android.view.View;
import android.widget.LinearLayout;

public class LiveContentLayout extends LinearLayout {

    private int headerViewHeight;

    private View headerView;

    private View contentView;


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both children are measured with this layout's own specs, so setHeaderView and
        // setContentView have to be called first. For example, a 1000 px spec and a 200 px header
        // give 1200.
        int width = View.getDefaultSize(0, widthMeasureSpec);
        measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        measureChild(contentView, widthMeasureSpec, heightMeasureSpec);
        headerViewHeight = headerView.getMeasuredHeight();
        setMeasuredDimension(width, View.getDefaultSize(0, heightMeasureSpec) + headerViewHeight);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    protected LiveContentLayout() {
        super(null);
    }
}
