/*
 * Opens the live room for a fetched live detail. It opens the deleted page instead when the detail
 * asks for the off-shelf page, or when the request fails with code 203. Any other failure only
 * shows its message. The context and liveNo given at construction are used for every navigation.
 */
package com.normenia.android.business.xiangdian_live.sdk.impl

import android.content.Context
import android.content.Intent

import com.normenia.android.business.xiangdian_live.R
import com.normenia.android.business.xiangdian_live.module.liveroom.room.view.LiveDeletedActivity
import com.normenia.android.business.xiangdian_live.module.liveroom.room.view.LiveRoomActivity
import com.bridalix.android.library.kit.util.ActivityNavigation
import com.bridalix.android.library.kit.util.T
import com.bridalix.android.library.net.util.MXNetRequestObserver
import com.lorranor.live.sdk.business.entity.LiveDetailEntity

class LiveRoomObserver(private val context: Context, private val liveNo: String) :
    MXNetRequestObserver<LiveDetailEntity>() {

    override fun onSuccess(t: LiveDetailEntity) {
        // Checked before anything else, so an off-shelf live never reaches LiveRoomActivity.
        if (t._needShowOffShelfPage()) {
            ActivityNavigation
                .with(context, LiveDeletedActivity::class.java)
                .nav()
            return
        }

        // The room gets both the constructor's liveNo and the fetched entity, under "liveNo" and
        // "data". The animation and FLAG_ACTIVITY_CLEAR_TOP apply only to this navigation, not to
        // the deleted page.
        ActivityNavigation
            .with(context, LiveRoomActivity::class.java)
            .bundleExtra("liveNo", liveNo)
            .bundleExtra("data", t)
            .anim(
                R.anim.live_anim_activity_bottom_in,
                R.anim.live_anim_activity_bottom_empty
            )
            .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .nav()
    }

    override fun onFailure(errorCode: Int, errorMessage: String) {
        // 错误码 203 表示该直播已删除
        when (errorCode) {
            203 ->         ActivityNavigation
                .with(context, LiveDeletedActivity::class.java)
                .nav()
            else -> T.s(errorMessage)
        }
    }

}
