/*
 * Sets up the app's cross-runtime channel layer. initConfig registers the business channel handler
 * and delegate with the channel router. It installs a dispatcher that forwards calls to React
 * Native, Flutter or WebView by target type, and a listener that registers React Native or Flutter
 * page routes. It then adds the JS bridge handler to the hybrid router. These hooks are set only
 * in initConfig, so they exist only after it has run. sharePosterPanel reuses one poster executor
 * across calls, releasing its earlier resources before each new run.
 */
package com.bridalix.akc.channel

import android.content.Context
import android.os.Bundle

import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route

import com.google.gson.JsonObject
import com.bridalix.akc.protocol.app.RNRuntimeRouter
import com.bridalix.akc.protocol.channel.AppBizDelegate
import com.bridalix.akc.protocol.channel.IAKCChannelService
import com.bridalix.akc.protocol.channel.entity.SharePanelBean
import com.bridalix.akc.protocol.channel.listener.OnSharePosterCallback
import com.bridalix.akc.protocol.router.AKCRouter
import com.bridalix.akc.channel.share.SharePosterExecutor
import com.bridalix.arch.channel.annotations.MXChannelCallback
import com.bridalix.arch.channel.annotations.MXChannelType
import com.bridalix.arch.channel.protocol.MXChannelServiceRouter
import com.bridalix.arch.channel.protocol.MXDynamicChannelDispatcher
import com.bridalix.arch.channel.protocol.OnRouterRegisterListener
import com.bridalix.arch.hybrid.protocol.router.MXHybridRouter
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.mx_flutter.MXPigeon

import com.bridalix.akc.channel.handlers.Biz_channelHandler

@Route("/akc/service/channel")
@Export
class AKCChannelService : IAKCChannelService {

    companion object {}

    override var appBizDelegate: AppBizDelegate? = null

    override fun init(data: Bundle?) {}

    override fun initConfig() {
        // If the router returns null, none of the registrations in this block happen, but the JS
        // bridge handler below is still added.
        MXChannelServiceRouter.get()?.run {
            register(Biz_channelHandler())
            delegate = MXChannelDelegate()
            setDynamicChannelDispatcher(object : MXDynamicChannelDispatcher {
                override fun invoke(
                    toChannelType: Int,
                    fromChannelType: Int,
                    name: String,
                    params: JsonObject?,
                    result: MXChannelCallback
                ) {
                    // Dispatch looks only at the target type; fromChannelType is not read. Any
                    // type other than 0, 1 or 2 is ignored.
                    when (toChannelType) {
                        // React Native
                        0 -> {
                            // Fires an event to React Native without calling result, so the caller
                            // gets no reply from this branch.
                            RNRuntimeRouter.get().sendEvent(name, params)
                        }
                        // Flutter
                        1 -> {
                            // Of the three targets, only Flutter reports back: its string reply
                            // goes straight to the caller's result callback.
                            MXPigeon.action(
                                name,
                                params,
                                object : MXPigeon.OnActionCallback {
                                    override fun onResult(data: String) {
                                        result.onResult(data)
                                    }
                                })
                        }
                        // WebView
                        2 -> {
                            // A WebView target only logs an error, and result is not called.
                            MXLog.e(
                                "AKCChannelService",
                                "调用WebView的Channel服务未实现!"
                            )
                        }
                        else -> {}
                    }
                }
            })
            setRouterRegisterListener(object : OnRouterRegisterListener {
                override fun onRegister(@MXChannelType channelType: Int, target: String) {
                    // Only React Native and Flutter pages are registered. WebView or any other
                    // type is logged and skipped.
                    when (channelType) {
                        // React Native
                        0 -> {
                            AKCRouter.get().registerReactNativePage(target)
                        }
                        // Flutter
                        1 -> {
                            AKCRouter.get().registerFlutterPage(target)
                        }
                        else -> {
                            MXLog.e(
                                "AKCChannelService",
                                "don't support channelType=$channelType"
                            )
                        }
                    }
                }
            })
        }
        // Routes JavaScript bridge calls from hybrid views into the channel router as
        // WebView-channel calls.
        MXHybridRouter.get().addJSBridgeHandler(AKCJSBridgeHandler())
    }

    /**
     * Created on the first share and then reused by every later poster share.
     */
    private var sharePosterExecutor: SharePosterExecutor? = null

    override fun sharePosterPanel(
        context: Context,
        shareBean: SharePanelBean,
        callback: OnSharePosterCallback?
    ) {
        // The first call creates the executor. Later calls run releaseRes on the existing executor
        // before it executes the new share.
        if (sharePosterExecutor == null) {
            sharePosterExecutor = SharePosterExecutor()
        } else {
            sharePosterExecutor?.releaseRes()
        }
        sharePosterExecutor?.execute(context, shareBean, callback)
    }
}
