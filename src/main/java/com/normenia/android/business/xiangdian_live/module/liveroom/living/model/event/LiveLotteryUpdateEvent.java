/*
 * Event holding one reward id, set by the constructor and read from its public field.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event;

import androidx.annotation.Keep;

/**
 * 抽奖更新事件
 */
@Keep
public class LiveLotteryUpdateEvent{
    public String rewardId;
    
    public LiveLotteryUpdateEvent(String rewardId) {
        this.rewardId = rewardId;
    }
}
