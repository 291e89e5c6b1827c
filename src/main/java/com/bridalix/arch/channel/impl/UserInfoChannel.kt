/*
 * Serves user-info fetch and logout over the channel by forwarding both to the delegate held by
 * MXChannelServiceRouter.
 */
package com.bridalix.arch.channel.impl

import androidx.annotation.Keep
import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.protocol.IMXChannel
import com.bridalix.arch.channel.protocol.MXChannelRequest
import com.bridalix.arch.channel.protocol.MXChannelServiceRouter
import com.bridalix.arch.channel.protocol.onSuccess

/**
 * 获取用户信息相关
 */
class UserInfoChannel : IMXChannel {

    fun getUserInfo(
        request: MXChannelRequest<ReqBody>,
        callback: MXChannelCallback
    ) {
        // refresh defaults to false when the body or flag is absent. If no delegate is set,
        // nothing runs and the callback never fires.
        MXChannelServiceRouter.get().delegate?.getUserInfo(request.params.data?.refresh ?: false) {
            callback.onSuccess(it)
        }
    }

    fun userLogout(
        request: MXChannelRequest<ReqBody>,
        callback: MXChannelCallback
    ) {
        // Unlike getUserInfo, success is reported immediately, even when no delegate exists.
        MXChannelServiceRouter.get().delegate?.logout(request.context)
        callback.onSuccess()
    }

    @Keep
    data class ReqBody(
        var refresh: Boolean?
    )
}
