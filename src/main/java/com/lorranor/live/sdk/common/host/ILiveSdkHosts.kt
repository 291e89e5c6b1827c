/*
 * Each method maps an environment value, such as LiveSdkEnv.env, to a host string.
 */
package com.lorranor.live.sdk.common.host

/**
 * 直播SDK各环境的服务地址
 */
interface ILiveSdkHosts {
    fun liveIMSocketHost(env: Int): String

    fun liveIMHttpUtilHost(env: Int): String

    fun liveBusinessHttpHost(env: Int): String

    fun liveIMHttpHost(env: Int): String
}
