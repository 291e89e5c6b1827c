/*
 * Shows a horizontal row of sort tabs and reports tab changes and clicks to a Callback.
 * Construction inflates the layout and configures the list. bindTabs then marks the first tab,
 * builds a SortTabAdapter sized to the screen width, and wires the click listener. setCallback
 * must therefore come before bindTabs if the first tab's change is to be reported. The adapter
 * field stays null until bindTabs receives a non-empty list.
 */
package com.prirofen.akapp.business.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirofen.akapp.AppContext;
import com.prirofen.akapp.R;
import com.prirofen.akapp.adapter.SortTabAdapter;
import com.prirofen.akapp.entity.TabBean;
import com.bridalix.arch.utils.DisplayUtils;

import java.util.List;

public class SortFilterView extends RelativeLayout {
    private RecyclerView recyclerView;
    private SortTabAdapter tabAdapter;
    private Callback callback;

    public SortFilterView(Context context){
        this(context,null);
    }

    public SortFilterView(Context context, AttributeSet attrs){
        this(context,attrs,-1);
    }

    public SortFilterView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    /**
     * Inflating with attachToRoot true adds the layout to this view, so the lookup finds the list
     * inside it. The list scrolls horizontally and takes no part in nested scrolling with its
     * parent.
     */
    public void initView(Context context){
        recyclerView = LayoutInflater.from(context).inflate(R.layout.view_layout_header,this,true).findViewById(R.id.rv_sort);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * A null or empty list returns without touching the list or its visibility. Otherwise the
     * first tab is given click state 1 and announced through onTabChanged before the adapter
     * exists. The position argument is only passed on to setSelectedPosition.
     */
    public void bindTabs(List<TabBean> tabs, int position){
        int tabCount = tabs!=null?tabs.size():0;
        if (tabCount>0){
            recyclerView.setVisibility(VISIBLE);
            TabBean defaultTab = tabs.get(0);
            defaultTab.setClickState(1);
            if (callback!=null){
                callback.onTabChanged(defaultTab);
            }
            float screenWidth = DisplayUtils.getScreenWidth(
                    AppContext.getInstance());
            // At most five tabs share the available width
            tabAdapter = new SortTabAdapter(getContext(),screenWidth, Math.min(tabCount, 5));
            recyclerView.setAdapter(tabAdapter);
            // Each click first cycles the clicked tab's state. It then calls onTabChanged unless
            // the tab's type is 2, and calls onTabClick for every tab type.
            tabAdapter.setOnTabClickListener((view, tab, position1) -> {
                if (tabAdapter!=null) tabAdapter.cycleClickState(position1);
                if (tab.getType()!=2&&callback!=null){
                    callback.onTabChanged(tab);
                }
                if (callback!=null) callback.onTabClick(tab);
            });
            tabAdapter.setSelectedPosition(position);
            tabAdapter.setNewData(tabs);
        }
    }

    public RecyclerView getSortRecycleView(){
        return this.recyclerView;
    }

    public SortTabAdapter getSortTabAdapter(){
        return this.tabAdapter;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback{
        void onTabChanged(TabBean tabBean);
        void onTabClick(TabBean tabBean);
    }
}
