package com.prirofen.akapp.di.net

import com.welrerio.common.config.EnvConfig
import com.github.galnobex.net.config.INetConfig
import com.bridalix.arch.net.protocol.router.MXV1SignRouter
import okhttp3.Interceptor
import retrofit2.CallAdapter
import retrofit2.Converter

/**
 * Supplies the fixed INetConfig values: isDebug is always true, b() returns EnvConfig's gateway,
 * and e() and f() return null.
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

    override fun b(): String {
       return EnvConfig.getZuulGateWay()
    }

    override fun d(): Interceptor {
        // Each call builds a fresh MXV1SignRouter interceptor.
        return MXV1SignRouter.newInstance()
    }

    override fun e(): Converter.Factory? {
        return null
    }
   override fun f(): CallAdapter.Factory? {
        return null
    }
}
