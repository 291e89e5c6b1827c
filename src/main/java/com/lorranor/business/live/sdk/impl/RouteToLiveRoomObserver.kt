/*
 * Observer for a live-detail request: on success it opens LiveRoomActivity with the live number
 * and the detail entity as extras, plus two animation resources and FLAG_ACTIVITY_CLEAR_TOP; on
 * error it passes the message to T.b.
 */
package com.lorranor.business.live.sdk.impl

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.lorranor.business.live.R
import com.lorranor.business.live.audience.view.LiveRoomActivity
import com.lorranor.foundation.network.ValueErrorMessageObserver
import com.lorranor.foundation.router.BaseNavigation
import com.lorranor.foundation.util.T
import com.lorranor.live.sdk.business.entity.LiveDetailEntity

/**
 * 拿到直播详情后跳转直播间，失败时提示错误信息。
 */
class RouteToLiveRoomObserver(
    private val context: Context?,
    private val sdkLiveNo: String?
) : ValueErrorMessageObserver<LiveDetailEntity>() {

    override fun onSuccess(t: LiveDetailEntity) {
        // The entity is cast to Parcelable, so a LiveDetailEntity that does not implement it
        // throws ClassCastException here; context and sdkLiveNo are passed on unchecked, even when
        // null.
        BaseNavigation.a(context, LiveRoomActivity::class.java)
            .a("liveNo", sdkLiveNo)
            .a("data", t as Parcelable)
            .a(R.anim.fdt_anim_activity_bottom_in, R.anim.fdt_anim_activity_bottom_empty)
            .a(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .a()
    }

    public override fun onError(errorMessage: String) {
        T.b(errorMessage)
    }
}
