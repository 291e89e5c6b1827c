package com.normenia.android.business.xiangdian_live.sdk.network

import com.bridalix.android.library.net.config.INetConfig
import com.bridalix.arch.net.protocol.router.MXLiveSignRouter
import com.lorranor.live.sdk.common.LiveSdkEnv
import okhttp3.Interceptor

/**
 * The live SDK's requests: the business host of the SDK's environment, the default timeouts, and
 * the live request signer's headers.
 */
class LiveNetConfigImpl : INetConfig {
    override fun getBaseUrl(): String = LiveSdkEnv.hosts.liveBusinessHttpHost(LiveSdkEnv.env)

    override fun getConnectTimeout(): Int = 0

    override fun getReadTimeout(): Int = 0

    override fun getWriteTimeOut(): Int = 0

    override fun createHeadInterceptor(): Interceptor = MXLiveSignRouter.newInstance()

    override fun printLog(): Boolean = true

    override fun logTag(): String = "LiveNet"
}
