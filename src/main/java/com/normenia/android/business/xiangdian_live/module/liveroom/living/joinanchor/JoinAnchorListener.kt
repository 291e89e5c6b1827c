/*
 * Callback contract for join-anchor (连麦) signals. Each method receives the matching SDK IM message
 * body: accept, connect (a RequestJoinAnchorBody), quit, mute and unmute. Implementers react to
 * these state changes of the remote party.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.joinanchor

import com.lorranor.live.sdk.im.entity.AcceptJoinAnchorBody
import com.lorranor.live.sdk.im.entity.MuteJoinAnchorBody
import com.lorranor.live.sdk.im.entity.QuitJoinAnchorBody
import com.lorranor.live.sdk.im.entity.RequestJoinAnchorBody
import com.lorranor.live.sdk.im.entity.UnMuteJoinAnchorBody

interface JoinAnchorListener {
    // 连麦相关监听
    fun onAcceptJoinAnchor(body: AcceptJoinAnchorBody)

    /**
     * 对方连麦连接上之后，
     */
    fun onConnect(body: RequestJoinAnchorBody)

    /**
     * 对方挂断连麦
     */
    fun onDisconnect(body: QuitJoinAnchorBody)

    /**
     * 对方禁言连麦
     */
    fun onMute(body: MuteJoinAnchorBody)

    /**
     * 对方开启连麦
     */
    fun onUnMute(body: UnMuteJoinAnchorBody)
}
