/*
 * Follows the same decision flow as the live room observer, but a successful, on-shelf detail
 * opens LiveReplayActivity with no custom animation or intent flags. Off-shelf details and error
 * code 203 open the deleted page; any other error code only shows its message.
 */
package com.normenia.android.business.xiangdian_live.sdk.impl

import android.content.Context

import com.normenia.android.business.xiangdian_live.module.liveroom.replay.view.LiveReplayActivity
import com.normenia.android.business.xiangdian_live.module.liveroom.room.view.LiveDeletedActivity
import com.bridalix.android.library.kit.util.ActivityNavigation
import com.bridalix.android.library.kit.util.T
import com.bridalix.android.library.net.util.MXNetRequestObserver
import com.lorranor.live.sdk.business.entity.LiveDetailEntity

class ReplayObserver(private val context: Context, private val liveNo: String) :
    MXNetRequestObserver<LiveDetailEntity>() {

    override fun onSuccess(t: LiveDetailEntity) {
        // An off-shelf detail takes priority over a successful fetch, and handling ends here.
        if (t._needShowOffShelfPage()) {
            ActivityNavigation
                .with(context, LiveDeletedActivity::class.java)
                .nav()
            return
        }
        // Both the constructor's liveNo and the fetched detail are attached, under "liveNo" and
        // "data".
        ActivityNavigation
            .with(context, LiveReplayActivity::class.java)
            .bundleExtra("liveNo", liveNo)
            .bundleExtra("data", t)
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
