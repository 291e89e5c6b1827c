/*
 * Observer for a live-detail request that, on success, opens LiveReplayActivity with the live
 * number and the detail entity as extras, and on error passes the message to T.b; unlike the
 * live-room route it sets no animations or flags.
 */
package com.lorranor.business.live.sdk.impl

import android.content.Context
import android.os.Parcelable
import com.lorranor.business.live.replay.view.LiveReplayActivity
import com.lorranor.foundation.network.ValueErrorMessageObserver
import com.lorranor.foundation.router.BaseNavigation
import com.lorranor.foundation.util.T
import com.lorranor.live.sdk.business.entity.LiveDetailEntity

/**
 * 拿到 detail 后跳回放页，失败时提示错误信息。
 */
class RouteToReplayObserver(
    private val context: Context?,
    private val sdkLiveNo: String?
) : ValueErrorMessageObserver<LiveDetailEntity>() {

    override fun onSuccess(t: LiveDetailEntity) {
        BaseNavigation.a(context, LiveReplayActivity::class.java)
            .a("liveNo", sdkLiveNo)
            .a("data", t as Parcelable)
            .a()
    }

    public override fun onError(errorMessage: String) {
        T.b(errorMessage)
    }
}
