package com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event;

import androidx.annotation.Keep;

/**
 * 抽奖进度条事件
 */
@Keep
public class LiveLotteryProgressBarEvent {
    
}
