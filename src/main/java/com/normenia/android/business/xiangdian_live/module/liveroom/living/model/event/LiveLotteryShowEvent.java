/*
 * Plain event holder: the constructor stores live detail data, a reward id and a query-latest flag
 * into public fields that receivers read directly.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event;

import com.lorranor.live.sdk.business.entity.LiveDetailEntity;

/**
 * 展示抽奖页面
 */
public class LiveLotteryShowEvent {
    public LiveDetailEntity liveData;
    public String rewardId;
    /**
     * 是否需要查询最新数据
     */
    public boolean isNeedQueryLatest;
    
    
    public LiveLotteryShowEvent(LiveDetailEntity liveData, String rewardId, boolean isNeedQueryLatest) {
        this.liveData = liveData;
        this.rewardId = rewardId;
        this.isNeedQueryLatest = isNeedQueryLatest;
    }
}
