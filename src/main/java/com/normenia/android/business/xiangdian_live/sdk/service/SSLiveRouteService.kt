/*
 * Declares how callers enter the live module's screens. Each of the three autoLiveRoute overloads
 * takes a liveNo and a nullable SSLiveCallback typed to LiveDetailEntity. The longer overloads add
 * an autoReplay flag, then an invUserCode and a nullable LiveAcceptJoinAnchorBean. The two
 * routeToLanribexSchool routes need only a Context, and the tags route also takes tag data.
 */
package com.normenia.android.business.xiangdian_live.sdk.service

import android.content.Context
import com.normenia.android.business.xiangdian_live.module.liveroom.living.joinanchor.bean.LiveAcceptJoinAnchorBean
import com.normenia.android.business.xiangdian_live.sdk.SSLiveCallback
import com.lorranor.live.sdk.business.entity.LiveDetailEntity
import com.lorranor.live.sdk.business.entity.LiveDetailTagEntity

interface SSLiveRouteService {

    /**
     * 自动路由跳转至直播间，根据直播状态跳转
     */
    fun autoLiveRoute(context: Context, liveNo :String, callback : SSLiveCallback<LiveDetailEntity>? )

    /**
     * 自动路由跳转至直播间，根据直播状态跳转
     */
    fun autoLiveRoute(context: Context, liveNo :String, autoReplay :Boolean, callback : SSLiveCallback<LiveDetailEntity>? )

    /**
     * 自动路由跳转至直播间，根据直播状态跳转
     */
    fun autoLiveRoute(context: Context, liveNo :String, autoReplay :Boolean, invUserCode :String, jobBean : LiveAcceptJoinAnchorBean?, callback : SSLiveCallback<LiveDetailEntity>? )

    fun routeToLanribexSchoolDate(context: Context)

    /**
     * Both the current tag key and the tag list may be null.
     */
    fun routeToLanribexSchoolTags(context: Context, currentTagKey: String?, tagJsonArray: ArrayList<LiveDetailTagEntity>?)

}
