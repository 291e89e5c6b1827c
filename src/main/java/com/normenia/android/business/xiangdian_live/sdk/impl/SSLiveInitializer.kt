/*
 * Sets up the live module from an SSLiveInitConfiguration in a fixed order. Crash reporting,
 * key-value storage and the indexed default EventBus come first, then LiveModel's configuration
 * and delegations, then Ctx and MXNet, and last the live SDK. The first two steps are each wrapped
 * in try/catch, so a failure there is printed and startup continues. The SDK step either runs a
 * caller-supplied initializer or builds a LiveSdkInitConfiguration from the same configuration. In
 * that built configuration, IM user info comes from LiveModel and IM disconnects become an
 * EventBus event.
 */
package com.normenia.android.business.xiangdian_live.sdk.impl

import android.app.Application

import com.normenia.android.business.xiangdian_live.common.LiveModel
import com.normenia.android.business.xiangdian_live.kit.util.SpUtil
import com.normenia.android.business.xiangdian_live.module.liveroom.im.model.LiveIMDisconnectedEvent
import com.normenia.android.business.xiangdian_live.sdk.SSLiveInitConfiguration
import com.normenia.android.business.xiangdian_live.sdk.network.LiveErrorDelegateImpl
import com.normenia.android.business.xiangdian_live.sdk.network.LiveNetConfigImpl
import com.bridalix.android.library.kit.util.crash.CrashHelper
import com.bridalix.android.library.kit.util.ctx.Ctx
import com.bridalix.android.library.net.MXNet
import com.lorranor.business.live.xiangdian.LiveEventBusIndex
import com.lorranor.live.sdk.business.entity.LiveUserInfoEntity
import com.lorranor.live.sdk.common.LiveSdkInitConfiguration
import com.lorranor.live.sdk.common.LiveSdkInitializer
import com.lorranor.live.sdk.im.LiveIMConnectListener
import com.lorranor.live.sdk.im.entity.LiveIMUserInfoEntity
import com.lorranor.live.sdk.im.service.ILiveIMLocalSelfUserInfoService

import org.greenrobot.eventbus.EventBus

/**
 * Live module initializer
 */
class SSLiveInitializer(private val configuration: SSLiveInitConfiguration) {

    /**
     * Initializes the live module and the live SDK.
     */
    fun init() {
        // The libraries set up here get the application context; the cast throws if
        // applicationContext is not an Application.
        val app = configuration.context.applicationContext as Application
        try {
            // A failure here is only printed, and initialization goes on.
            CrashHelper.get().init(app)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Storage lives in a live_mmkv folder under the app's private files directory.
            SpUtil.initialize(app.filesDir.absolutePath + "/live_mmkv")
            // This must run before anything calls EventBus.getDefault(), or the install throws;
            // SpUtil is set up first, so that the live room's storage is there either way.
            EventBus.builder().addIndex(LiveEventBusIndex()).installDefaultEventBus()
        } catch (e: Exception) {
            // If either step throws, the trace is printed and the rest of init still runs; if
            // SpUtil throws, the EventBus install is skipped.
            e.printStackTrace()
        }

        // The configuration and its three delegations are stored on the LiveModel singleton, where
        // other code such as SSLiveBusinessServiceImpl reads businessDelegation.
        LiveModel.get().setLiveConfiguration(configuration)
        LiveModel.get().setBusinessDelegation(configuration.businessDelegation)
        LiveModel.get().seteGuanDelegation(configuration.eGuanDelegation)
        LiveModel.get().setAccountDelegation(configuration.accountDelegation)

        Ctx.init(app)
        MXNet.getInstance().init(LiveNetConfigImpl(), LiveErrorDelegateImpl())

        // A supplied liveSdkInitializer replaces the whole default setup below, including the IM
        // user-info service and the disconnect listener.
        if (configuration.liveSdkInitializer != null) {
            configuration.liveSdkInitializer?.init()
        } else {
            val liveSdkConfiguration = LiveSdkInitConfiguration(configuration.context)
            liveSdkConfiguration.debuggable = configuration.debuggable
            liveSdkConfiguration.accessParty = configuration.accessParty
            liveSdkConfiguration.environment = configuration.environment
            liveSdkConfiguration.tencentKeys = configuration.tencentKeys
            liveSdkConfiguration.liveIMLocalSelfUserInfoService = object : ILiveIMLocalSelfUserInfoService {
                override fun provideLocalSelfUserInfo(): LiveIMUserInfoEntity {
                    val result = LiveIMUserInfoEntity()
                    // Read each time the SDK asks for the local user; when LiveModel has no user
                    // info, this returns an empty entity rather than null.
                    val userInfo: LiveUserInfoEntity? = LiveModel.get().userInfo()
                    if (userInfo != null) {
                        result.userCode = userInfo.userCode
                        result.avatar = userInfo.avatar
                        result.name = userInfo.nickName
                    }
                    return result
                }
            }
            liveSdkConfiguration.liveIMConnectListener = object : LiveIMConnectListener {

                override fun onIMDisconnected() {
                    // Rebroadcast on the default EventBus, which is the indexed bus installed
                    // above, or EventBus's plain default if that install did not happen.
                    EventBus.getDefault().post(LiveIMDisconnectedEvent())
                }

                // Reconnects are not forwarded anywhere.
                override fun onIMConnected() {

                }

            }

            // Runs only when no custom initializer was given.
            LiveSdkInitializer(liveSdkConfiguration).init()
        }
    }

}
