/*
 * Supplies fixed default network settings: the pass-through DefaultInterceptor as header
 * interceptor, an empty base URL, logging on under the tag "MXNet", and 0 for each of the three
 * timeouts.
 */
package com.bridalix.android.library.net.config.impl

import com.bridalix.android.library.net.config.INetConfig
import okhttp3.Interceptor

class DefaultNetConfig : INetConfig {
    override fun createHeadInterceptor(): Interceptor {
        // A new interceptor instance is built on every call.
        return DefaultInterceptor()
    }


    override fun getBaseUrl(): String {
        return ""
    }


    override fun printLog(): Boolean {
        return true
    }

    override fun getConnectTimeout(): Int {
        return 0
    }

    override fun getReadTimeout(): Int {
        return 0
    }

    override fun getWriteTimeOut(): Int {
        return 0
    }

    override fun logTag(): String {
        return "MXNet"
    }
}
