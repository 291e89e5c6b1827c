/*
 * Holds one trailer's data for the TV trailer screens: a detail entity plus a product list and a
 * brand list, which the product and brand fragments each read separately.
 */
package com.normenia.android.business.xiangdian_live.module.trailer.tv.model;

import androidx.annotation.Keep;

import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;
import com.lorranor.live.sdk.business.entity.LiveTrailerBrandEntity;
import com.lorranor.live.sdk.business.entity.LiveTrailerDetailEntity;

import java.util.List;

@Keep
public class LiveTrailerForTvEntity {
    public LiveTrailerDetailEntity detailEntity;
    public List<LiveRoomProductEntity> productList;
    public List<LiveTrailerBrandEntity> brandList;
}
