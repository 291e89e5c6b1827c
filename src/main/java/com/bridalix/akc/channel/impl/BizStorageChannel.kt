/*
 * Answers a global-configuration request by passing the settings router's current globalConfig to
 * the callback's success path. The request argument is never read, and no error path exists.
 */
package com.bridalix.akc.channel.impl

import com.bridalix.akc.settings.protocol.AkcSettingsRouter
import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.protocol.IMXChannel
import com.bridalix.arch.channel.protocol.MXChannelRequest
import com.bridalix.arch.channel.protocol.onSuccess

class BizStorageChannel : IMXChannel {

    fun getGlobalConfigInfo(
        request: MXChannelRequest<Any>,
        callback: MXChannelCallback
    ) {
        callback.onSuccess(AkcSettingsRouter.get().globalConfig)
    }

    companion object
}
