/*
 * Opens the poster-forwarding dialog for a live room and reacts when it closes successfully. The
 * three liveShare overloads read the live number, title and status from different entity types and
 * pass them to doShare. doShare builds ForwardPosterProps from the UI flags, the content query and
 * a tracking map, then serializes it into the bundle. It starts the dialog for result with request
 * code 6100. For BaseBindingActivity hosts it also registers a callback that, on RESULT_OK,
 * triggers the room share message and, when the reward fields are present, reports the lottery
 * share.
 */
package com.prirofen.akapp.sisilive

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.FragmentActivity
import com.prirofen.akapp.live.entity.ForwardParams
import com.prirofen.akapp.web.provides.model.JsShareLive
import com.google.gson.Gson
import com.cyvarel.android.library.style.view.BaseBindingActivity
import com.normenia.android.business.xiangdian_live.sdk.SSLive
import com.bridalix.akc.protocol.AKCPage
import com.bridalix.akc.protocol.app.RNTransparentActivityRouter
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.channel.protocol.entity.BizQuery
import com.bridalix.arch.channel.protocol.entity.ForwardPosterProps
import com.bridalix.arch.channel.protocol.entity.ForwardUIConfig
import com.bridalix.arch.logger.core.MXLog
import com.lorranor.live.sdk.business.entity.LiveDetailEntity
import com.lorranor.live.sdk.business.entity.LiveTrailerDetailEntity
import kotlin.jvm.JvmStatic

object LiveForwardTools {
    @JvmStatic
    fun liveShare(context: Activity?, liveDetail: LiveDetailEntity?, forwardParams: ForwardParams?) {
        doShare(context, liveDetail?.liveNo, liveDetail?.liveTitle, liveDetail?.liveStatus, forwardParams)
    }

    @JvmStatic
    fun liveShare(context: Activity?, liveDetail: LiveTrailerDetailEntity?, forwardParams: ForwardParams?) {
        doShare(context, liveDetail?.liveNo, liveDetail?.liveTitle, liveDetail?.liveStatus, forwardParams)
    }

    /**
     * This variant passes no forward params, so a successful share from it triggers neither the
     * room message nor the lottery report.
     */
    @JvmStatic
    fun liveShare(context: Activity?, liveDetail: JsShareLive?) {
        doShare(context, liveDetail?.liveNo, liveDetail?.liveTitle, liveDetail?.liveStatus, null)
    }

    private fun doShare(context: Activity?, liveNo: String?, liveTitle: String?, liveStatus: Int?, forwardParams: ForwardParams?) {
        // Without a live number there is nothing to query, so the dialog is never opened; an empty
        // string is handled the same as null.
        if (liveNo.isNullOrEmpty()) {
            MXLog.i("ForwardHelper", " liveNo is null！！")
            return
        }
        // Falls back to the app's current activity when none is given; whichever is used must be a
        // FragmentActivity for the cast below.
        val currentActivity = context?:MXApp.getCurrentActivity()
        val bundle = Bundle()
        //转发物料配置
        val forwardPosterProps = ForwardPosterProps()
        //转发UI配置
        val forwardUIConfig = ForwardUIConfig()
        //是否需要链接
        forwardUIConfig.withLink = true
        //是否需要海报预览
        forwardUIConfig.withPreview = true
        //是否需要文案
        forwardUIConfig.withCopy = true
        forwardPosterProps.config = forwardUIConfig

        //查询参数
        val bizQuery = BizQuery()
        bizQuery.contentId = liveNo
        bizQuery.contentType = "XD_LIVE"
        bizQuery.sourceScene = "LIVE_ROOM"
        bizQuery.sourceSceneId = liveNo
        forwardPosterProps.query = bizQuery

        //数据统计参数
        val shareParams = mutableMapOf<String, Any>()
        shareParams["share_type"] = "LIVE"
        shareParams["share_method"] = "海报"
        liveNo?.let { shareParams["live_no"] = it }
        // Any status other than 20, null included, is tracked as a replay page; for example,
        // status 10 gets the same plan id and page name as a finished live.
        shareParams["tracking_plan_id"] = if (liveStatus != 20) "16083" else "14810"
        shareParams["page_name"] = if (liveStatus != 20) "直播回放" else "直播详情"
        forwardPosterProps.track = shareParams

        bundle.putString("src", "POSTER")
        bundle.putString("title", "转发赚钱")
        // The whole props object, including the query and the tracking map, reaches the dialog as
        // one JSON string under bizInfo.
        bundle.putString("bizInfo", Gson().toJson(forwardPosterProps))

        RNTransparentActivityRouter.builder()
            .componentName(AKCPage.ForwardFloatingDialog.url)
            .params(bundle)
            .backPressed(true)
            .buildStartForResult(currentActivity as FragmentActivity, 6100)
        // Only BaseBindingActivity hosts get this result hook; other activities still show the
        // dialog, but nothing runs after it closes.
        if (currentActivity is BaseBindingActivity<*>) {
            currentActivity.setExtraActivityResultCallback { requestCode, resultCode, data ->
                MXLog.i("ForwardHelper", "requestCode=$requestCode, resultCode=$resultCode")
                // The request code must match the 6100 used to start the dialog; otherwise results
                // from other screens would be handled as shares.
                if (requestCode == 6100 && resultCode == Activity.RESULT_OK) {
                    forwardParams?.liveId?.let {
                        //触发直播间消息点
                        SSLive.singleInstance.businessService()
                            .triggerShareLiveRoomMsg(it)
                    }
                    //领取转发活动成功刷新表现值
                    if (!forwardParams?.rewardId.isNullOrEmpty() && !forwardParams?.taskType.isNullOrEmpty() && !forwardParams?.liveId.isNullOrEmpty()
                    ) {
                        // Runs 800 ms later, through a Handler bound to the looper of the thread
                        // that received the result.
                        Handler().postDelayed({
                            SSLive.singleInstance.businessService().onLiveLotteryShareSucceed(
                                forwardParams?.liveId!!,
                                forwardParams.rewardId!!,
                                forwardParams.taskType!!,
                                forwardParams.welfareType!!
                            )
                        }, 800)
                    }
                }
            }
        }
    }
}
