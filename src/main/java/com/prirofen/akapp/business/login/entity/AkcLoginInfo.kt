/*
 * Holds the login response fields shared by the phone and bind-phone payloads. @Keep protects the
 * class from code shrinking, and @JvmField exposes each field directly to Java.
 */
package com.prirofen.akapp.business.login.entity

import androidx.annotation.Keep
import kotlin.jvm.JvmField

@Keep
open class AkcLoginInfo {
    @JvmField
    var newuserstart: Int = 0

    @JvmField
    var teacherGuideUrl: String? = null

    @JvmField
    var openUrl: String? = null

    @JvmField
    var openMshopFlag: Int = 0

    /**
     * The WeChat flow treats a value of 5 together with a non-blank teacherGuideUrl as a redirect
     * to a web page.
     */
    @JvmField
    var sillFlag: Int = 0

    /**
     * 是否第一次登录，默认不是
     */
    var isFirstLogin: Boolean = false
}
