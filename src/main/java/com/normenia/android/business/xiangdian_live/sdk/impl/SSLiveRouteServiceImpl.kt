/*
 * Implements the live routing service. Each entry point first throttles repeat taps for 1000 ms,
 * then either opens a screen directly or hands the liveNo to a new LiveJumpHelper. That helper's
 * ValueErrorCodeMessageCallback is adapted into the caller's optional SSLiveCallback. All
 * autoLiveRoute variants build the same throttle key, "live:" plus liveNo, while the two school
 * routes each use a fixed key of their own. No state is kept between calls.
 */
package com.normenia.android.business.xiangdian_live.sdk.impl

import android.content.Context

import com.normenia.android.business.xiangdian_live.common.LiveJumpHelper
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.LiveLanribexSchoolDateActivity
import com.normenia.android.business.xiangdian_live.module.entrance.school.view.LiveLanribexSchoolTagsActivity
import com.normenia.android.business.xiangdian_live.module.liveroom.living.joinanchor.bean.LiveAcceptJoinAnchorBean
import com.normenia.android.business.xiangdian_live.sdk.SSLiveCallback
import com.normenia.android.business.xiangdian_live.sdk.service.SSLiveRouteService
import com.bridalix.android.library.kit.util.ActivityNavigation
import com.bridalix.android.library.kit.util.FastClickJudge
import com.bridalix.android.library.kit.util.callback.ValueErrorCodeMessageCallback
import com.lorranor.live.sdk.business.entity.LiveDetailEntity
import com.lorranor.live.sdk.business.entity.LiveDetailTagEntity

/**
 * 直播路由实现类
 */
class SSLiveRouteServiceImpl : SSLiveRouteService {

    override fun autoLiveRoute(
        context: Context,
        liveNo: String,
        viewReplay: Boolean,
        callback: SSLiveCallback<LiveDetailEntity>?
    ) {
        // Forwards to the five-argument overload with an empty invUserCode, so it goes through the
        // same throttle and callback adaptation.
        autoLiveRoute(context, liveNo, viewReplay, "", callback)
    }
    override fun autoLiveRoute(
        context: Context,
        liveNo: String,
        callback: SSLiveCallback<LiveDetailEntity>?
    ) {
        // When this reports a double click, the method returns silently and callback is never
        // invoked, so callers must not wait on it. The key string is the same one the other
        // autoLiveRoute overloads build for the same liveNo.
        if (FastClickJudge.isFastDoubleClick(
                1000L,
                "live:$liveNo"
            )
        ) {
            return
        }
        // Unlike the overloads below, this calls a jump overload without a viewReplay flag,
        // passing an empty string as its third argument.
        LiveJumpHelper().jump(context, liveNo, "", object :
            ValueErrorCodeMessageCallback<LiveDetailEntity> {
            override fun onResult(value: LiveDetailEntity?, code: Int, msg: String?) {
                // Any onResult maps to success true, with the code and message passed through,
                // even when value is null; onError always reports false with a null value.
                callback?.onResult(true, code, msg, value)
            }
            override fun onError(code: Int, msg: String?) {
                callback?.onResult(false, code, msg, null)
            }
        })
    }
    fun autoLiveRoute(
        context: Context,
        liveNo: String,
        viewReplay: Boolean,
        invUserCode: String,
        callback: SSLiveCallback<LiveDetailEntity>?
    ) {
        if (FastClickJudge.isFastDoubleClick(
                1000L,
                "live:$liveNo"
            )
        ) {
            return
        }
        // viewReplay and invUserCode are passed through unchanged; the result mapping matches the
        // three-argument overload.
        LiveJumpHelper().jump(context, liveNo, viewReplay, invUserCode, object :
            ValueErrorCodeMessageCallback<LiveDetailEntity> {
            override fun onResult(value: LiveDetailEntity?, code: Int, msg: String?) {
                callback?.onResult(true, code, msg, value)
            }
            override fun onError(code: Int, msg: String?) {
                callback?.onResult(false, code, msg, null)
            }
        })
    }

    override fun autoLiveRoute(
        context: Context,
        liveNo: String,
        viewReplay: Boolean,
        invUserCode: String,
        joinAnchorBean: LiveAcceptJoinAnchorBean?,
        callback: SSLiveCallback<LiveDetailEntity>?
    ) {
        if (FastClickJudge.isFastDoubleClick(
                1000L,
                "live:$liveNo"
            )
        ) {
            return
        }
        // joinAnchorBean may be null and is handed to LiveJumpHelper as is; the result mapping is
        // the same as the other overloads.
        LiveJumpHelper().jump(context, liveNo, viewReplay, invUserCode, joinAnchorBean,  object :
            ValueErrorCodeMessageCallback<LiveDetailEntity> {
            override fun onResult(value: LiveDetailEntity?, code: Int, msg: String?) {
                callback?.onResult(true, code, msg, value)
            }
            override fun onError(code: Int, msg: String?) {
                callback?.onResult(false, code, msg, null)
            }
        })
    }


    override fun routeToLanribexSchoolDate(context: Context) {
        // Throttled only by a fixed key, so it does not depend on any liveNo.
        if(FastClickJudge.isFastDoubleClick(1000L,"routeToLanribexSchoolDate")){
            return
        }
        ActivityNavigation.with(context, LiveLanribexSchoolDateActivity::class.java).nav()
    }

    override fun routeToLanribexSchoolTags(context: Context, tagKeyChosen:String?,tagList: java.util.ArrayList<LiveDetailTagEntity>?) {
        // Throttled under its own key, separate from routeToLanribexSchoolDate, so the two routes do
        // not block each other.
        if(FastClickJudge.isFastDoubleClick(1000L,"routeToLanribexSchoolChannel")){
            return
        }
        // These extra keys must match what LiveLanribexSchoolTagsActivity reads. Both values may be
        // null.
        ActivityNavigation.with(context, LiveLanribexSchoolTagsActivity::class.java)
            .bundleExtra("tag_chosen",tagKeyChosen)
            .bundleExtra("tag_list",tagList)
            .nav()
    }


}
