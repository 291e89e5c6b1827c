/*
 * A tab strip that fills existing TabLayout tabs with DynamicTabView custom views and keeps each
 * view's look in step with selection. It also reports tab exposure and tab selection. setTabs
 * binds the beans to the tabs and selects the first tab. setDynamicParams stores a string that
 * every updateSelectedState call receives, then re-applies it to the current tabs. The listener
 * added in initTabListener updates a tab's view whenever the tab's selection changes.
 */
package com.prirofen.akapp.business.home.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.home.entity.DynamicTabBean;
import com.prirofen.akapp.business.home.helper.HomeReportHelper;
import com.prirofen.akapp.utils.log.AKLog;
import com.bridalix.android.library.kit.widget.ScrollControlViewPager;
import com.prirofen.akapp.widget.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class DynamicTabLayout extends ConstraintLayout {
    /**
     * This value is passed to every updateSelectedState call and stays null until setDynamicParams
     * runs.
     */
    private String dynamicParams;
    /**
     * Starts empty, so refreshTabs loops zero times until setTabs supplies a list.
     */
    private List<DynamicTabBean> tabBeans = new ArrayList<>();

    private TabLayout tabLayout;
    private View dividerView;
    private ConstraintLayout rootLayout;

    public DynamicTabLayout(Context context) {
        this(context, null);
    }

    public DynamicTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    private void initTabListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabUnselected(TabLayout.Tab viewTab) {
               onTabStateChanged(viewTab, false, viewTab.getPosition());
            }

            @Override
            public void onTabSelected(TabLayout.Tab viewTab) {
                onTabStateChanged(viewTab, true, viewTab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab viewTab) {
                // no-op
            }
        });
    }

    private void onTabStateChanged(TabLayout.Tab tab, boolean isSelected, int index) {
        View view = tab.getCustomView();
        if(view instanceof DynamicTabView) {
            ((DynamicTabView) view).updateSelectedState(isSelected, index, dynamicParams);
            // Only selection triggers a report, using the bean read from the view's tag and the
            // tab index.
            if(isSelected) {
                ((DynamicTabView) view).reportTab((DynamicTabBean) view.getTag(), index);
            }
        }
    }

    public void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_dynamic_tab_layout_container, this, true);

        rootLayout = findViewById(R.id.tab_layout_root);
        tabLayout = findViewById(R.id.newTabLayout);
        dividerView = findViewById(R.id.view_divider_bottom);

        tabLayout.setBackgroundResource(R.color.color_FFFFFF);

        initTabListener();
    }

    public void setTabs(List<DynamicTabBean> tabs) {
        // A transparent colour hides the built-in indicator.
        tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        AKLog.d("DynamicTabLayout", "renderViews");
        // A null list returns early, after the indicator is already hidden, and keeps the previous
        // tabBeans.
        if(tabs == null) {
            return;
        }
        this.tabBeans = tabs;
        // No tabs are added here. Each index below tabs.size() must already have a tab in
        // tabLayout, and any existing custom view must be a DynamicTabView.
        for (int i = 0; i < tabs.size(); i++) {
            DynamicTabBean tabBean = tabs.get(i);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            DynamicTabView tabView;
            // A custom view is created once per tab and reused on later setTabs calls.
            if(tab.getCustomView() == null) {
                tabView = new DynamicTabView(getContext());
                tab.setCustomView(tabView);
            } else {
                tabView = (DynamicTabView) tab.getCustomView();
            }
            // Only the final bean is marked as last and the others are reset to false; with three
            // beans, only index 2 gets true.
            tabBean.isLast = (i == tabs.size() - 1);
            tabView.bindData(tabBean, i);

            // The first tab is selected on every call, so setTabs always resets the selection to
            // index 0.
            if(i == 0) {
                tab.select();
            }

            if(tab.isSelected()) {
                AKLog.i("DynamicTabLayout", "renderViews, pos = " + i + ", categoryFrontName = " + tabBean.getCategoryFrontName() + ", isSelected=" + tab.isSelected());
            }
            // The state is applied here to every tab, not only through the selection listener.
            tabView.updateSelectedState(tab.isSelected(), i, dynamicParams);
            // An exposure event is reported for each bound tab, and a failure is logged without
            // stopping the loop.
            try {
                HomeReportHelper.categoryTabExpose(getContext(), tabBean.getCategoryFrontName(), i);
            } catch (Exception e) {
                AKLog.e("DynamicTabLayout", e);
            }
        }
    }

    public void refreshTabs() {
        if(tabLayout == null) {
            return;
        }
        // Walks the stored beans, so tabs beyond that count are left alone. Missing tabs or
        // missing custom views are skipped.
        for (int i = 0; i < tabBeans.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                DynamicTabView view = (DynamicTabView) tab.getCustomView();
                if(view != null) {
                    view.updateSelectedState(tab.isSelected(), i, dynamicParams);
                }
            }
        }
    }

    public void setDynamicParams(String params) {
        this.dynamicParams = params;
        // Re-applies the selected state at once, so existing tab views use the new params.
        refreshTabs();
    }

    @Override
    public void setVisibility(int visibility){
        super.setVisibility(visibility);

        AKLog.d("DynamicTabLayout", "setVisibility, visibility=" + (visibility == View.VISIBLE));
    }

    public void setupWithViewPager(ScrollControlViewPager viewPager) {
        tabLayout.setupWithViewPager(viewPager);
    }
}
