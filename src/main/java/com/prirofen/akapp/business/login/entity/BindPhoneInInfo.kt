/*
 * Bind-phone payload that adds user, sub-user, token and trace identifiers to the shared login
 * fields, and it implements Serializable.
 */
package com.prirofen.akapp.business.login.entity

import androidx.annotation.Keep
import java.io.Serializable
import kotlin.jvm.JvmField

@Keep
class BindPhoneInInfo : AkcLoginInfo(), Serializable {
    @JvmField
    var userid: String? = null

    @JvmField
    var tpc: String? = null

    @JvmField
    var subuserid: String? = null

    @JvmField
    var token: String? = null

    @JvmField
    var rcsTraceId: String? = null

    @JvmField
    var firstLoginGuidePageUrl: String? = null
}
