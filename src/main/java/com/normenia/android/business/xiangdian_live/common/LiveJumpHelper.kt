/*
 * Looks up a live session by liveNo and, based on its state, opens the matching screen or shows a
 * toast. The first three jump overloads fill in defaults and call the six-argument one. The
 * four-argument (liveNo, invUserCode) overload repeats that logic, but it has no replay flag and
 * no join-anchor bean. Details come from LiveController.queryLiveDetail into an observer. On
 * success a Bundle carrying liveNo, the entity and the invite code goes to the chosen activity,
 * and the caller's callback gets onResult. On failure the callback gets onError, and code 203 also
 * opens the deleted page.
 */
package com.normenia.android.business.xiangdian_live.common

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.normenia.android.business.xiangdian_live.R
import com.normenia.android.business.xiangdian_live.module.liveroom.living.joinanchor.bean.LiveAcceptJoinAnchorBean
import com.normenia.android.business.xiangdian_live.module.liveroom.replay.view.LiveReplayActivity
import com.normenia.android.business.xiangdian_live.module.liveroom.room.view.LiveDeletedActivity
import com.normenia.android.business.xiangdian_live.module.liveroom.room.view.LiveRoomActivity
import com.normenia.android.business.xiangdian_live.module.trailer.school.view.LiveSchoolTrailerActivity
import com.normenia.android.business.xiangdian_live.module.trailer.tv.view.LiveTVTrailerActivity
import com.bridalix.android.library.kit.util.ActivityNavigation
import com.bridalix.android.library.kit.util.T
import com.bridalix.android.library.kit.util.callback.ValueErrorCodeMessageCallback
import com.bridalix.android.library.net.util.MXNetRequestObserver
import com.lorranor.live.sdk.business.LiveController
import com.lorranor.live.sdk.business.entity.LiveDetailEntity

class LiveJumpHelper {

    /**
     * Uses no replay and no invite code, shows any error message as a toast, and ignores results.
     */
    fun jump(context: Context, liveNo: String) {
        jump(context, liveNo, false, object : ValueErrorCodeMessageCallback<LiveDetailEntity> {
            override fun onError(code: Int, msg: String?) {
                T.s(msg)
            }

            override fun onResult(v: LiveDetailEntity?, code: Int, msg: String?) {}
        })
    }

    fun jump(
        context: Context,
        liveNo: String,
        viewReplay: Boolean,
        callback: ValueErrorCodeMessageCallback<LiveDetailEntity>?
    ) {
        // The invite code defaults to an empty string.
        jump(context, liveNo, viewReplay, "", callback)
    }

    fun jump(
        context: Context,
        liveNo: String,
        viewReplay: Boolean,
        invUserCode: String,
        callback: ValueErrorCodeMessageCallback<LiveDetailEntity>?
    ) {
        // Passes no join-anchor bean, so the bundle stores null under LIVE_JOIN_ANCHOR_BEAN.
        jump(context, liveNo, viewReplay, invUserCode, null, callback)
    }

    fun jump(
        context: Context,
        liveNo: String,
        viewReplay: Boolean,
        invUserCode: String,
        joinAnchorBean: LiveAcceptJoinAnchorBean?,
        callback: ValueErrorCodeMessageCallback<LiveDetailEntity>?
    ) {
        // All navigation and callback calls happen inside the observer once the query delivers a
        // result.
        LiveController.getInstance().queryLiveDetail(liveNo)
            .safeSubscribe(object : MXNetRequestObserver<LiveDetailEntity>() {
                override fun onSuccess(data: LiveDetailEntity) {
                    val bundle = Bundle()
                    bundle.putString("liveNo", data.liveNo)
                    bundle.putParcelable("data", data)
                    bundle.putString("LIVE_INVITE_USER_CODE", invUserCode)
                    bundle.putSerializable("LIVE_JOIN_ANCHOR_BEAN", joinAnchorBean)
                    //主播本人不跳转
                    if (!data._isAnchor(LiveModel.get().userId())) {
                        if (data._needShowOffShelfPage()) {
                            // An off-shelf session opens the deleted page and returns before
                            // onResult, so in this case the callback hears nothing.
                            ActivityNavigation.with(context, LiveDeletedActivity::class.java).nav()
                            return
                        }
                        // The not-begun state is checked before the finished state. Each branch
                        // does its own school permission check, so a school live with
                        // currentRoleIsCanView false gets a toast whatever its state.
                        if (data._isNotBegin()) {
                            if (data._isSchoolLive() && !data.currentRoleIsCanView) {
                                T.s(R.string.live_school_no_permission)
                            } else if (!data._isMaterialLive() && !data._isSchoolLive()) {
                                // An upcoming live that is neither material nor school goes to the
                                // business delegation, which gets the entity but not the bundle.
                                LiveModel.get().businessDelegation().goLiveTrailerPage(context, data)
                            } else {
                                // An upcoming material live opens the TV trailer, and an upcoming
                                // school live opens the school trailer.
                                ActivityNavigation.with(
                                    context,
                                    if (data._isMaterialLive()) LiveTVTrailerActivity::class.java else LiveSchoolTrailerActivity::class.java
                                ).bundle(bundle).nav()
                            }
                        } else if (data._isFinish() && viewReplay) {
                            // This branch runs only for a finished session when the caller asked
                            // for replay. A finished session with viewReplay false falls through
                            // to the last two branches and may open the live room.
                            if (data.canViewPlayBack) {
                                if (data._isSchoolLive() && !data.currentRoleIsCanView) {
                                    T.s(R.string.live_school_no_permission)
                                } else {
                                    // With CLEAR_TOP plus SINGLE_TOP, a replay screen already in
                                    // the task is brought forward rather than stacked again.
                                    bundle.putBoolean("continue_viewing_spm", true)
                                    ActivityNavigation.with(context, LiveReplayActivity::class.java)
                                        .anim(R.anim.live_anim_activity_bottom_in, R.anim.live_anim_activity_bottom_empty)
                                        .bundle(bundle)
                                        .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                        .nav()
                                }
                            } else {
                                // Shows the server-supplied reason when playback is not allowed.
                                T.s(data.canNotViewPlayBackReason)
                            }
                        } else if (data._isSchoolLive() && !data.currentRoleIsCanView) {
                            T.s(R.string.live_school_no_permission)
                        } else {
                            // Any other state, such as an ongoing live, opens the live room with
                            // CLEAR_TOP only.
                            ActivityNavigation.with(context, LiveRoomActivity::class.java)
                                .anim(R.anim.live_anim_activity_bottom_in, R.anim.live_anim_activity_bottom_empty)
                                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .bundle(bundle)
                                .nav()
                        }
                    }
                    // Reports code 200 with an empty message whether a page opened, a toast
                    // showed, or the user was the anchor.
                    callback?.onResult(data, 200, "")
                }

                override fun onFailure(errorCode: Int, errorMessage: String) {
                    // Code 203 gives an empty error message and opens the deleted page. Any other
                    // code, such as 500, passes the server message on and opens nothing.
                    if (errorCode == 203) {
                        callback?.onError(errorCode, "")
                        ActivityNavigation.with(context, LiveDeletedActivity::class.java).nav()
                    } else {
                        callback?.onError(errorCode, errorMessage)
                    }
                }
            })
    }

    /**
     * Works like the six-argument jump without a viewReplay flag, so a finished session opens
     * replay whenever canViewPlayBack is true. No join-anchor bean is put in the bundle.
     */
    fun jump(
        context: Context,
        liveNo: String,
        invUserCode: String,
        callback: ValueErrorCodeMessageCallback<LiveDetailEntity>?
    ) {
        LiveController.getInstance().queryLiveDetail(liveNo)
            .safeSubscribe(object : MXNetRequestObserver<LiveDetailEntity>() {
                override fun onSuccess(data: LiveDetailEntity) {
                    val bundle = Bundle()
                    bundle.putString("liveNo", data.liveNo)
                    bundle.putParcelable("data", data)
                    bundle.putString("LIVE_INVITE_USER_CODE", invUserCode)
                    //主播本人不跳转
                    if (!data._isAnchor(LiveModel.get().userId())) {
                        if (data._needShowOffShelfPage()) {
                            ActivityNavigation.with(context, LiveDeletedActivity::class.java).nav()
                            return
                        }
                        if (data._isNotBegin()) {
                            if (data._isSchoolLive() && !data.currentRoleIsCanView) {
                                T.s(R.string.live_school_no_permission)
                            } else if (!data._isMaterialLive() && !data._isSchoolLive()) {
                                LiveModel.get().businessDelegation().goLiveTrailerPage(context, data)
                            } else {
                                ActivityNavigation.with(
                                    context,
                                    if (data._isMaterialLive()) LiveTVTrailerActivity::class.java else LiveSchoolTrailerActivity::class.java
                                ).bundle(bundle).nav()
                            }
                        } else if (data._isFinish() && data.canViewPlayBack) {
                            // If playback is not allowed, a finished session skips this branch
                            // with no reason toast and may reach the live room below.
                            if (data._isSchoolLive() && !data.currentRoleIsCanView) {
                                T.s(R.string.live_school_no_permission)
                            } else {
                                bundle.putBoolean("continue_viewing_spm", true)
                                ActivityNavigation.with(context, LiveReplayActivity::class.java)
                                    .anim(R.anim.live_anim_activity_bottom_in, R.anim.live_anim_activity_bottom_empty)
                                    .bundle(bundle)
                                    .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .nav()
                            }
                        } else if (data._isSchoolLive() && !data.currentRoleIsCanView) {
                            T.s(R.string.live_school_no_permission)
                        } else {
                            // Reached for an ongoing live, or for a finished live whose playback
                            // is not allowed.
                            ActivityNavigation.with(context, LiveRoomActivity::class.java)
                                .anim(R.anim.live_anim_activity_bottom_in, R.anim.live_anim_activity_bottom_empty)
                                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .bundle(bundle)
                                .nav()
                        }
                    }
                    // As in the six-argument version, this is skipped only on the off-shelf path.
                    callback?.onResult(data, 200, "")
                }

                override fun onFailure(errorCode: Int, errorMessage: String) {
                    // Same failure handling as the six-argument version: 203 opens the deleted
                    // page with an empty message.
                    if (errorCode == 203) {
                        callback?.onError(errorCode, "")
                        ActivityNavigation.with(context, LiveDeletedActivity::class.java).nav()
                    } else {
                        callback?.onError(errorCode, errorMessage)
                    }
                }
            })
    }
}
