package com.lorranor.business.live.business

import com.lorranor.live.sdk.im.entity.AcceptJoinAnchorBody
import com.lorranor.live.sdk.im.entity.MuteJoinAnchorBody
import com.lorranor.live.sdk.im.entity.QuitJoinAnchorBody
import com.lorranor.live.sdk.im.entity.RejectJoinAnchorBody
import com.lorranor.live.sdk.im.entity.RequestJoinAnchorBody
import com.lorranor.live.sdk.im.entity.ResumeJoinAnchorBody
import com.lorranor.live.sdk.im.entity.SuspendJoinAnchorBody
import com.lorranor.live.sdk.im.entity.UnMuteJoinAnchorBody

/**
 * 连麦监听
 *
 */
interface JoinAnchorListener {

    /**
     * 请求连麦
     */
    fun onConnect(requestJoinAnchor: RequestJoinAnchorBody)

    /**
     * 同意连麦
     */
    fun onAccept(acceptJoinAnchorBody: AcceptJoinAnchorBody)

    /**
     * 拒绝连麦
     */
    fun onReject(rejectJoinAnchorBody: RejectJoinAnchorBody)

    /**
     * 断开连麦
     */
    fun onDisconnect(quitJoinAnchorBody: QuitJoinAnchorBody)

    /**
     * 暂停连麦
     */
    fun onSuspendJoinAnchor(suspendJoinAnchorBody: SuspendJoinAnchorBody)

    /**
     * 恢复连麦
     */
    fun onResumeJoinAnchor(resumeJoinAnchorBody: ResumeJoinAnchorBody)

    /**
     * 禁麦连麦
     */
    fun onMuteJoinAnchor(muteJoinAnchorBody: MuteJoinAnchorBody)

    /**
     * 开麦连麦
     */
    fun onUnMuteJoinAnchor(unMuteJoinAnchorBody: UnMuteJoinAnchorBody)
}
