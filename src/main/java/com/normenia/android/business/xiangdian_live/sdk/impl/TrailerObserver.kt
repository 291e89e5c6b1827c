/*
 * Routes a fetched live detail to a trailer screen. Off-shelf details and error code 203 open the
 * deleted page. Types 20 and 30 open the TV or school trailer with only liveNo attached, and every
 * other type is handed, with the full entity, to the business delegation from LiveModel. Other
 * failures only show their message.
 */
package com.normenia.android.business.xiangdian_live.sdk.impl

import android.content.Context

import com.normenia.android.business.xiangdian_live.common.LiveModel
import com.normenia.android.business.xiangdian_live.module.liveroom.room.view.LiveDeletedActivity
import com.normenia.android.business.xiangdian_live.module.trailer.school.view.LiveSchoolTrailerActivity
import com.normenia.android.business.xiangdian_live.module.trailer.tv.view.LiveTVTrailerActivity
import com.bridalix.android.library.kit.util.ActivityNavigation
import com.bridalix.android.library.kit.util.T
import com.bridalix.android.library.net.util.MXNetRequestObserver
import com.lorranor.live.sdk.business.entity.LiveDetailEntity

class TrailerObserver(private val context: Context, private val liveNo: String) :
    MXNetRequestObserver<LiveDetailEntity>() {

    override fun onSuccess(t: LiveDetailEntity) {
        if (t._needShowOffShelfPage()) {
            ActivityNavigation
                .with(context, LiveDeletedActivity::class.java)
                .nav()
            return
        }
        // 20: 电视直播预告，30: 学院直播预告
        if (t.liveType == 20 || t.liveType == 30) {
            // The inner check picks the screen, so a liveType of 30 fails it and opens
            // LiveSchoolTrailerActivity.
            ActivityNavigation
                .with(
                    context,
                    if (t.liveType == 20) LiveTVTrailerActivity::class.java
                    else LiveSchoolTrailerActivity::class.java
                )
                .bundleExtra("liveNo", liveNo)
                .nav()
        } else {
            // Example: a liveType of 10 skips both trailer screens and lands here, where
            // navigation is left to goLiveTrailerPage with the whole entity.
            LiveModel.get().businessDelegation().goLiveTrailerPage(context, t)
        }

    }

    override fun onFailure(errorCode: Int, errorMessage: String) {
        // 错误码 203 表示该直播已删除
        when (errorCode) {
            203 ->  ActivityNavigation
                .with(context, LiveDeletedActivity::class.java)
                .nav()
            else -> T.s(errorMessage)
        }
    }

}
