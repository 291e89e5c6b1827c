/*
 * Inflates a placeholder made of a top and a bottom spacer view and lets the caller show or remove
 * the bottom one. The top one is kept in a field but not changed here.
 */
package com.prirofen.akapp.business.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.prirofen.akapp.R;

/**
 * @Describe 占位View
 */

public class PlaceholderLayout extends LinearLayout {

    private View topPlaceView;
    private View bottomPlaceView;


    public PlaceholderLayout(Context context) {
        this(context, null);
    }

    public PlaceholderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaceholderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_second_category_place_holder, this, true);
        topPlaceView = findViewById(R.id.view_place_top);
        bottomPlaceView = findViewById(R.id.view_place_bottom);
    }

    /**
     * GONE rather than INVISIBLE, so hiding the bottom spacer also removes its height.
     */
    public void setBottomPlaceView(boolean show) {
        bottomPlaceView.setVisibility(show ? VISIBLE : GONE);
    }


}
