/*
 * Observer for a live-detail request that, on success, opens a trailer screen chosen from the
 * returned entity, and on error passes the message to T.b.
 */
package com.lorranor.business.live.sdk.impl

import android.content.Context
import com.lorranor.business.live.trailer.view.LiveTVTrailerActivity
import com.lorranor.business.live.trailer.view.LiveTrailerActivity
import com.lorranor.foundation.network.ValueErrorMessageObserver
import com.lorranor.foundation.router.BaseNavigation
import com.lorranor.foundation.util.T
import com.lorranor.live.sdk.business.entity.LiveDetailEntity

/**
 * 拿到 detail 后跳预告页（素材直播跳 TV 预告页），失败时提示错误信息。
 */
class RouteToTrailerObserver(
    private val context: Context?,
    private val sdkLiveNo: String?
) : ValueErrorMessageObserver<LiveDetailEntity>() {

    override fun onSuccess(t: LiveDetailEntity) {
        // Only the live number goes along as an extra; unlike the replay and live-room routes, the
        // entity is used just to pick which activity to open.
        BaseNavigation.a(context, if (t._isMaterialLive()) LiveTVTrailerActivity::class.java else LiveTrailerActivity::class.java)
            .a("liveNo", sdkLiveNo)
            .a()
    }

    public override fun onError(errorMessage: String) {
        T.b(errorMessage)
    }
}
