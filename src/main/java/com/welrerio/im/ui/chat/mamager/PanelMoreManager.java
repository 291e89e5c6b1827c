/*
 * Drives the paged "more" panel of the chat screen, which is a ViewPager of widget pages with a
 * row of dot indicators below it. initMoreAdapter must run first: it builds the MoreAdapter from
 * the widget list, attaches it to the pager and registers a page listener that redraws the dots
 * whenever a page is selected. The dot row is rebuilt from the adapter's page count each time, so
 * drawing it depends on moreAdapter already being set.
 */
package com.welrerio.im.ui.chat.mamager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welrerio.im.akc.api.response.smart.Widgets;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.chat.IMoreOnClickListener;
import com.welrerio.im.ui.chat.adapter.MoreAdapter;

import java.util.List;

/**
 * 更多面板管理类
 */
public class PanelMoreManager {
    public static int NORMAL = 7;
    
    /*所有*/
    public static int ALL = 15;
    
    /*ViewPager*/
    private ViewPager moreViewPager;
    
    /*更多(加号)小圆点布局*/
    private LinearLayout moreIndexGroup;
    
    /*上下文*/
    private Context mContext;
    
    /*更多(加号)布局的适配器*/
    private MoreAdapter moreAdapter = null;
    
    /**
     * Only stores the views and the context; nothing is drawn until initMoreAdapter is called.
     */
    public PanelMoreManager(LinearLayout moreIndexGroup, ViewPager moreViewPager, Context mContext) {
        this.moreIndexGroup = moreIndexGroup;
        this.moreViewPager = moreViewPager;
        this.mContext = mContext;
    }
    
    /**
     * 初始化更多布局
     */
    public void initMoreAdapter(List<Widgets> widgetsList, IMoreOnClickListener moreOnClickListener) {
        moreAdapter = new MoreAdapter(mContext, widgetsList, moreOnClickListener);
        moreViewPager.setAdapter(moreAdapter);
        // Only page selection matters here, so the scroll and scroll-state callbacks are left
        // empty.
        moreViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showMoreIndexMark(position);
            }
            
            @Override
            public void onPageScrolled(int position, float positionOffset,
                int positionOffsetPixels) {
            
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {
            
            }
        });
        // Draws the first set of dots with page 0 marked, because the listener only reacts to
        // later page changes.
        showMoreIndexMark(0);
    }
    
    /**
     * 显示更多(加号)小圆点
     */
    private void showMoreIndexMark(int selected) {
        // Clears the row and recreates one dot per adapter page, marking only the selected index;
        // with three pages and selected 1 the row reads normal, selected, normal.
        moreIndexGroup.removeAllViews();
        
        int pointCount = moreAdapter.getCount();
        
        for (int i = 0; i < pointCount; i++) {
            ImageView pointImageView = new ImageView(mContext);
            
            LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            
            viewParams.leftMargin = 10;
            viewParams.rightMargin = 10;
            viewParams.topMargin = 5;
            viewParams.bottomMargin = 5;
            
            if (selected == i) {
                pointImageView.setImageResource(R.drawable.point_selected);
            } else {
                pointImageView.setImageResource(R.drawable.point);
            }
            
            pointImageView.setLayoutParams(viewParams);
            moreIndexGroup.addView(pointImageView);
        }
        // With zero or one page there is nothing to page through, so the indicator row is hidden.
        if (moreIndexGroup.getChildCount() < 2) {
            this.moreIndexGroup.setVisibility(View.GONE);
        }
    }
    
    public PagerAdapter getMoreAdapter() {
        return moreAdapter;
    }
}
