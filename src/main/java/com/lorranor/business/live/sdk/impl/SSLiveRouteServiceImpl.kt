/*
 * Routes to a live screen by live number: repeated taps are throttled per live number, then a new
 * LiveJumpHelper receives the context, the number, the float-window flag and the caller's callback
 * wrapped in AutoLiveRouteCallback.
 */
package com.lorranor.business.live.sdk.impl

import android.content.Context
import com.bridalix.android.library.kit.util.FastClickJudge
import com.lorranor.business.live.common.model.LiveJumpHelper
import com.lorranor.business.live.sdk.SSLiveCallback
import com.lorranor.business.live.sdk.service.SSLiveRouteService
import com.lorranor.live.sdk.business.entity.LiveDetailEntity

class SSLiveRouteServiceImpl : SSLiveRouteService {

    override fun autoLiveRoute(
        context: Context,
        liveNo: String,
        hideFloatWindow: Boolean,
        callback: SSLiveCallback<LiveDetailEntity?>?
    ) {
        // 1 秒内对同一直播编号的重复点击直接忽略
        if (FastClickJudge.isFastDoubleClick(1000, "live:$liveNo")) return
        val liveJumpHelper = LiveJumpHelper()
        // A null callback is still wrapped and passed on.
        liveJumpHelper.a(context, liveNo, hideFloatWindow, AutoLiveRouteCallback(callback))
    }
}
