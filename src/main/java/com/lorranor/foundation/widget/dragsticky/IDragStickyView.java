package com.lorranor.foundation.widget.dragsticky;

import android.view.ViewParent;

/**
 * 可拖动控件的接口定义
 */
public interface IDragStickyView {
    /**
     * 设置是否可拖动
     *
     * @param draggable 是则true 否则false
     */
    void setDraggable(boolean draggable);

    /**
     * 设置是否可拖动及相关附加条件
     *
     * @param draggable            是则true 否则false
     * @param hiddenMonochromeSide 附加参数
     */
    void setDraggable(boolean draggable, int hiddenMonochromeSide);

    /**
     * 判断控件是否处于拖动状态
     *
     * @return true表示处于拖动状态
     */
    boolean isDragging();

    /**
     * 判断控件是否处于粘住边界状态
     *
     * @return true表示处于粘住边界状态
     */
    boolean isSticky();

    /**
     * 设置控件的当前位置
     *
     * @param x 水平坐标x
     * @param y 垂直坐标y
     */
    void moveTo(int x, int y);

    /**
     * 获取控件的左边距离
     *
     * @return 返回左边距离
     */
    int getLeftDistance();

    /**
     * 获取控件的顶边距离
     *
     * @return 返回顶边距离
     */
    int getTopDistance();

    /**
     * 获取父控件
     *
     * @return 返回父控件的引用
     */
    ViewParent getParentView();

    /**
     * 重新设置坐标
     */
    void resetPosition();
}
