/*
 * Outcome of a draw attempt: a success flag and a message, both nullable.
 */
package com.welrerio.im.akc.api.response

import androidx.annotation.Keep

@Keep
data class DrawCouponResp(
    var drawSuccess: Boolean? = null,
    var drawMessage: String? = null,
)
