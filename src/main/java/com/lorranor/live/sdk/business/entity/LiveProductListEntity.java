/*
 * Products of one live, held in a single list field.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 直播的商品列表
 */
@Keep
public class LiveProductListEntity {
    public List<LiveProductEntity> list;
}
