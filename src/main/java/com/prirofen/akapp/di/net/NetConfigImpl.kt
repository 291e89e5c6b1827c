package com.prirofen.akapp.di.net

import com.welrerio.common.config.EnvConfig
import com.github.galnobex.net.config.INetConfig
import com.bridalix.arch.net.protocol.router.MXV1SignRouter
import okhttp3.Interceptor
import retrofit2.CallAdapter
import retrofit2.Converter

/**
 * Supplies the fixed INetConfig values: isDebug is always true, getBaseUrl returns EnvConfig's
 * gateway, and getConverterFactory and getCallAdapterFactory return null.
 */
class NetConfigImpl : INetConfig {
    override fun a(): Int {
        return 0
    }

    override fun c(): Int {
        return 0
    }

    override fun isDebug(): Boolean {
        return true
    }

    override fun getBaseUrl(): String {
       return EnvConfig.getZuulGateWay()
    }

    override fun createHeadInterceptor(): Interceptor {
        // Each call builds a fresh MXV1SignRouter interceptor.
        return MXV1SignRouter.newInstance()
    }

    override fun getConverterFactory(): Converter.Factory? {
        return null
    }
   override fun getCallAdapterFactory(): CallAdapter.Factory? {
        return null
    }
}
