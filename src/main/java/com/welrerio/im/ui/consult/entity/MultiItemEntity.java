/*
 * Lets a list choose each row's layout from the integer returned by getViewType.
 */
package com.welrerio.im.ui.consult.entity;

/**
 *
 * 多布局接口支持
 */
public interface MultiItemEntity {

    int getViewType();
}
