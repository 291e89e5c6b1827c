/*
 * Phone-login payload that adds trace identifiers, a list of sub-user accounts and a nested login
 * record to the shared fields. toHome defaults to true.
 */
package com.prirofen.akapp.business.login.entity

import androidx.annotation.Keep
import com.welrerio.common.entity.SubUserInfo
import java.io.Serializable
import kotlin.jvm.JvmField

@Keep
class PhoneLoginInfo : AkcLoginInfo(), Serializable {

    @JvmField
    var tpc: String? = null

    @JvmField
    var cancellationTraceId: String? = null

    @JvmField
    var firstLoginGuidePageUrl: String? = null

    @JvmField
    var rcsTraceId: String? = null

    /**
     * Nullable, so null and an empty list are separate cases for callers.
     */
    @JvmField
    var subuserinfos: List<SubUserInfo>? = null

    /**
     * Has the same type as the enclosing class, so one response can nest a second PhoneLoginInfo.
     */
    @JvmField
    var userInfo: PhoneLoginInfo? = null

    /**
     * 是否需要跳转到首页，默认true
     */
    @JvmField
    var toHome: Boolean = true
}
