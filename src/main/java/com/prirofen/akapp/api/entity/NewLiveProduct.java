/*
 * Shared base for live-product list rows. It declares the item-type constants that subclasses
 * return from getItemType, so a multi-type adapter can pick a layout for each row. It has no
 * fields or methods of its own.
 */
package com.prirofen.akapp.api.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public abstract class NewLiveProduct implements MultiItemEntity, Serializable {

    public static final int TYPE_NORMAL = 0;        //普通商品
    public static final int TYPE_HERALD = 1;        //预告商品
    public static final int TYPE_NORMAL_VIDEO = 2;  //普通外链商品
    public static final int TYPE_HERALD_VIDEO = 3;  //预告外链商品
    public static final int TYPE_MORE = 4;          //列表底部显示更多的特殊类型
    public static final int TYPE_NEW_LIVE = 5;      //新品直播置顶
    public static final int TYPE_NEW_LIVE_NOTICE = 6;//新品直播专场预告
    public static final int TYPE_PRODUCT_VIDEO = 7;


}
