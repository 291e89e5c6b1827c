/*
 * Handles the reply to a lottery join request: either way the message goes to T.s. Only on success
 * is a LiveLotteryEntranceRefreshEvent posted on the default EventBus.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.viewmodel.lottery

import com.normenia.android.business.xiangdian_live.module.liveroom.living.model.event.LiveLotteryEntranceRefreshEvent
import com.bridalix.android.library.kit.util.T
import com.lorranor.live.sdk.common.util.LiveValueErrorMessageObserver

import org.greenrobot.eventbus.EventBus

internal class JoinRequestObserver : LiveValueErrorMessageObserver<String>() {
    override fun onResult(msg: String) {
        T.s(msg)
        // Posted only after T.s, and only from onResult.
        EventBus.getDefault().post(LiveLotteryEntranceRefreshEvent())
    }

    override fun onError(msg: String) {
        T.s(msg)
    }

}
