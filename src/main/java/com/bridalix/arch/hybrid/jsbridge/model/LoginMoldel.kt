/*
 * Wraps a direct login request from the JS bridge: a type code named by the companion constants,
 * free-form data, and the callback name to answer.
 */
package com.bridalix.arch.hybrid.jsbridge.model

import androidx.annotation.Keep

@Keep
class LoginMoldel {


    @Keep
    data class DirectParmas(
            val type: Int,  //方式 1，微信  2，支付宝
            val data: Map<String, Any>,
            val callback: String
    ) {
        companion object {
            const val TYPE_WECHAT = 1
            const val TYPE_ALI = 2
        }
    }
}
