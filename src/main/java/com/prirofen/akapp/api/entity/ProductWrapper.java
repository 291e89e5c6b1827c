/*
 * Marks a Product as a single-layout list item. getItemType always returns TYPE_SUMMARY, which is
 * 0.
 */
package com.prirofen.akapp.api.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ProductWrapper extends Product implements MultiItemEntity {

    public static final int TYPE_SUMMARY = 0;

    @Override
    public int getItemType() {
        return TYPE_SUMMARY;
    }
}
