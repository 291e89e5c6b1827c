/*
 * Callback contract between the refresh container, screens and view models: gestures arrive
 * through onPullDownRefresh and onPullUpLoad, results come back through the finish and enable
 * methods, and the error, empty and normal display methods come from IBaseThreeState.
 */
package com.lorranor.foundation.scaffold.pulltorefresh;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranor.foundation.scaffold.threestate.IBaseThreeState;

public interface IBasePullToRefresh extends IBaseThreeState {

    /**
     * 下拉刷新时回调
     */
    void onPullDownRefresh();

    /**
     * 上拉加载时回调
     */
    void onPullUpLoad();

    /**
     * 完成下拉刷新获取数据 下拉刷新中有效
     */
    void finishPullDownRefresh(boolean hasData);

    /**
     * 完成上拉加载获取数据 上拉加载中有效
     */
    void finishPullUpLoad(boolean hasData, boolean noMore);

    /**
     * 设置接下来是否允许上拉加载
     */
    void setPullUpEnabled(boolean enabled);

    /**
     * BaseRecyclerViewModel uses it to scroll to the top after a full reload.
     */
    @Nullable
    RecyclerView getRecyclerView();

}
