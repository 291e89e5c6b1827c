package com.prirofen.akapp.flutter.impl

import androidx.annotation.Keep
import com.prirofen.akapp.utils.AddressUtils
import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.protocol.IMXChannel
import com.bridalix.arch.channel.protocol.MXChannelRequest
import com.bridalix.arch.channel.protocol.onSuccess

/**
 * The user's addresses for the pages: the default address kept at login, and the address the user
 * picked last (the default one while none is picked).
 */
class UserAddressChannel : IMXChannel {

    fun getDefaultAddress(request: MXChannelRequest<ReqBody>, callback: MXChannelCallback) {
        callback.onSuccess(AddressUtils.getDefaultAddress())
    }

    fun getCurrentSelectedAddress(request: MXChannelRequest<ReqBody>, callback: MXChannelCallback) {
        callback.onSuccess(AddressUtils.getSelectedAddress() ?: AddressUtils.getDefaultAddress())
    }

    @Keep
    class ReqBody
}
