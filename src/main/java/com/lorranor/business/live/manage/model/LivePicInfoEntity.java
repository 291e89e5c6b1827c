package com.lorranor.business.live.manage.model;

import com.lorranor.live.sdk.business.entity.LiveDetailEntity;
import com.lorranor.live.sdk.business.entity.LiveRoomProductEntity;

/**
 * One row of a picture live's detail page: the live itself (the head row) or one of its products.
 */
public class LivePicInfoEntity {
    public LiveDetailEntity liveDetailEntity;
    public LiveRoomProductEntity productEntity;

    public LivePicInfoEntity(LiveDetailEntity liveDetailEntity) {
        this.liveDetailEntity = liveDetailEntity;
    }

    public LivePicInfoEntity(LiveRoomProductEntity productEntity) {
        this.productEntity = productEntity;
    }
}
