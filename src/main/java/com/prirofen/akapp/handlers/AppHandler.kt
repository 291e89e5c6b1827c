/*
 * Routes named channel calls to business channel objects. Each recognised name picks a target
 * class and wraps channelType, name and the raw params, together with that target's body class,
 * into an MXChannelRequest. The request and the result callback then go to one method on the
 * instance that getInstance returns for that class. LiveFloatWindowChannel handles QR code info,
 * float window changes and page pops. BizBridges handles activity tags, tips, category pops and UI
 * messages, and UserAddressChannel handles the default and currently selected addresses.
 */
package com.prirofen.akapp.handlers

import com.prirofen.akapp.business.brand.livewindow.LiveFloatWindowChannel
import com.prirofen.akapp.flutter.impl.UserAddressChannel
import com.prirofen.akapp.reactnative.bridge.BizBridges
import com.google.gson.JsonObject
import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.annotations.MXChannelType
import com.bridalix.arch.channel.protocol.MXChannelHandler
import com.bridalix.arch.channel.protocol.MXChannelRequest
import com.bridalix.arch.channel.protocol.MXNotSupportException

class AppHandler : MXChannelHandler() {
    /**
     * Returns true for every recognised name, even when getInstance yields null. In that case the
     * apply block is skipped and this method never passes result to any target.
     */
    override fun call(
        @MXChannelType channelType: Int,
        name: String,
        params: JsonObject?,
        result: MXChannelCallback
    ): Boolean {
        // Matching uses the exact name string, so a caller's name must be spelled the same as one
        // of these branches to be handled.
        when (name) {
            "natGetQRCodeInfo" -> {
                // A QR code request carries LiveFloatWindowChannel.PicBody as its body class. Each
                // name is tied to exactly one body type.
                getInstance(LiveFloatWindowChannel::class)?.apply {
                    getPicQRCodeInfo(
                        MXChannelRequest(
                            channelType,
                            name,
                            params,
                            LiveFloatWindowChannel.PicBody::class
                        ), result
                    )
                }
                return true
            }
            "natActivityTag" -> {
                getInstance(BizBridges::class)?.apply {
                    activityTag(
                        MXChannelRequest(channelType, name, params, BizBridges.TagALertBody::class),
                        result
                    )
                }
                return true
            }
            "natLiveFloatWindowChange" -> {
                // Reaches the same LiveFloatWindowChannel lookup as natGetQRCodeInfo but calls a
                // different method with FloatWindowBody.
                getInstance(LiveFloatWindowChannel::class)?.apply {
                    liveFloatWindowChange(
                        MXChannelRequest(
                            channelType,
                            name,
                            params,
                            LiveFloatWindowChannel.FloatWindowBody::class
                        ), result
                    )
                }
                return true
            }
            "natPopTip" -> {
                getInstance(BizBridges::class)?.apply {
                    popTip(MXChannelRequest(channelType, name, params, BizBridges.GuideBody::class), result)
                }
                return true
            }
            "natHomeCategoryPop" -> {
                getInstance(BizBridges::class)?.apply {
                    showHomeCategoryPop(MXChannelRequest(channelType, name, params, BizBridges.CategoryPopBody::class), result)
                }
                return true
            }
            "natUIMessage" -> {
                getInstance(BizBridges::class)?.apply {
                    natUIMessage(
                        MXChannelRequest(
                            channelType,
                            name,
                            params,
                            BizBridges.GlobalMessage::class
                        ), result
                    )
                }
                return true
            }
            "natRouterPopPage" -> {
                // Page pop requests also go to LiveFloatWindowChannel rather than BizBridges, with
                // PageInfo as the body class.
                getInstance(LiveFloatWindowChannel::class)?.apply {
                    natRouterPopPage(
                        MXChannelRequest(
                            channelType,
                            name,
                            params,
                            LiveFloatWindowChannel.PageInfo::class
                        ), result
                    )
                }
                return true
            }
            "natDefaultAddress" -> {
                // Both address names use UserAddressChannel.ReqBody and differ only in the target
                // method.
                getInstance(UserAddressChannel::class)?.apply {
                    getDefaultAddress(
                        MXChannelRequest(
                            channelType,
                            name,
                            params,
                            UserAddressChannel.ReqBody::class
                        ), result
                    )
                }
                return true
            }
            "natCurrentSelectedAddress" -> {
                getInstance(UserAddressChannel::class)?.apply {
                    getCurrentSelectedAddress(
                        MXChannelRequest(
                            channelType,
                            name,
                            params,
                            UserAddressChannel.ReqBody::class
                        ), result
                    )
                }
                return true
            }
            else -> {
                // Unknown names throw instead of returning false. As a result, the Boolean from
                // this method is never false, and callers must catch MXNotSupportException to
                // detect an unhandled name.
                throw MXNotSupportException()
            }

        }
    }
}
