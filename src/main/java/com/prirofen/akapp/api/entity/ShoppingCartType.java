/*
 * Base for cart rows: subclasses return TYPE_BRAND or TYPE_COMMODITY from
 * MultiItemEntity.getItemType to pick a row layout.
 */
package com.prirofen.akapp.api.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 购物车 品牌
 */
public abstract class ShoppingCartType implements MultiItemEntity, Serializable
{
    public static final int TYPE_BRAND = 0;
    public static final int TYPE_COMMODITY = 1;
}
