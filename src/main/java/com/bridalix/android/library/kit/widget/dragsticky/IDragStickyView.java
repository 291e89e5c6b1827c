package com.bridalix.android.library.kit.widget.dragsticky;

import android.view.ViewParent;

/**
 * Offsets passed to onUpdatePosition are relative to the getLeftDistance/getTopDistance values
 * read on the first press. The adsorbSide value the listener reports is 1 for left and 2 for
 * right.
 */
public interface IDragStickyView {

    /**
     * 更新位置
     */
    void onUpdatePosition(int offsetX, int offsetY);

    /**
     * 当前是否可自动吸附
     */
    boolean isAutoAdsorb();

    /**
     * 当前点击
     */
    void onViewClick();

    /**
     * 更新拖拽状态
     *
     * @param isDragging true开始拖动 false结束拖动
     */
    void updateDragState(boolean isDragging);

    /**
     * 更新吸附状态
     *
     * @param isAdsorbing 当前是否吸附
     */
    void updateAdsorbSideState(boolean isAdsorbing, int adsorbSide);

    /**
     * 当前Parent
     *
     * @return 返回根据不同类型，如WindowManager返回null
     */
    ViewParent getParentView();

    /**
     * 原始左距离,为控件自身距距离屏幕左侧边距，需要确保原点为屏幕最左上角
     */
    int getLeftDistance();

    /**
     * 原点顶部距离,为控件自身距距离屏幕顶端边距
     */
    int getTopDistance();

    /**
     * 当前是否可触摸
     */
    boolean isTouchEnable();

}
