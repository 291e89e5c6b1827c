/*
 * Products of one group, held in a single list field.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 分组下的商品
 */
@Keep
public class LivePdtListByGroupEntity {
    public List<LiveProductEntity> list;
}
