package com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event;

import androidx.annotation.Keep;

/**
 * 打开直播间商品列表事件
 */
@Keep
public class LiveOpenPdtDialogEvent {
    
}
