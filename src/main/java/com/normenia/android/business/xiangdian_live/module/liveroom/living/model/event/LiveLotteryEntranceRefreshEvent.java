package com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event;

import androidx.annotation.Keep;

/**
 * 刷新抽奖入口
 */
@Keep
public class LiveLotteryEntranceRefreshEvent {
    
}
