/*
 * Field-less event class; its type alone is the signal.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event;

import androidx.annotation.Keep;

@Keep
public class LiveLotteryAwesomeAnimShowEvent {
    
}
