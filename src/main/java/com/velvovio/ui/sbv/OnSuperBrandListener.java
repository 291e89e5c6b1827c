package com.velvovio.ui.sbv;

import org.jetbrains.annotations.Nullable;

/**
 * Positions index the list given to bind. onBrandSelected passes a null brand when the position is
 * past the end of that list.
 */
public interface OnSuperBrandListener {

    /**
     * Banner样式选中回调
     * @param view             当前视图
     * @param position 当前选中位置
     * @param brand    品牌数据
     */
    void onBrandSelected(SuperBrandView view, int position, @Nullable IBrand brand);

    /**
     * 品牌样式点击回调
     * @param view             当前视图
     * @param position    点击的位置
     * @param brand       品牌数据
     */
    void onBrandClick(SuperBrandView view, int position, IBrand brand);

}
