/*
 * Kotlin bindings to native functions in the "mx" library, which is loaded when the object is
 * first used. One call takes a context and a debug flag, one returns an app id, and three return
 * signatures built from a URL and extra inputs.
 */
package com.bridalix.arch.security

import android.content.Context

import kotlin.jvm.JvmStatic

object MXSecurity {
    init {
        System.loadLibrary("mx")
    }

    @JvmStatic
    external fun init(context: Context, debug: Boolean): Int

    @JvmStatic
    external fun getAppId(): String
    @JvmStatic
    external fun signV1(url: String, nonceStr: String, timestamp: String): String
    @JvmStatic
    external fun signV2(url: String): String
    @JvmStatic
    external fun signV3(url: String, nonceStr: String, timestamp: String, body: String): String
}
