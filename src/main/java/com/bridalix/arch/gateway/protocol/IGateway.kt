package com.bridalix.arch.gateway.protocol

import cn.altavik.android.rudolph.IRouteService

interface IGateway : IRouteService {
    val gozuul: String
    val zuul: String
    val h5: String
    val xapp: String
    val mallShop: String
    val h5shop2: String
    val xiangtuan: String

    val live: String
    val obs: String

    val imHost: String

    val imPort: Int

    val imApi: String

    val wx: String

    val isRelease: Boolean

    val bh: String

    val sisiim: String

    /**
     * Writable environment id; OnEnvChangedListener receives an environment's MXEnv-typed id
     * together with its name.
     */
    var env: Int

    val envName: String

    fun addOnEnvChangedListener(onEnvChangedListener: OnEnvChangedListener)

    fun removeOnEnvChangedListener(onEnvChangedListener: OnEnvChangedListener)

    var stableInfo: StableInfo?
}
