/*
 * Holds the JS bridge parameters for opening a mini program: app id, user name, path and type.
 */
package com.bridalix.arch.hybrid.jsbridge.model

import androidx.annotation.Keep

@Keep
data class JsLaunchMiniProgram(
    var wxAppId: String? = "YOUR_WX_APP_ID",
    var userName: String? = null,
    var path: String? = null,
    var miniprogramType: Int = 0
)
