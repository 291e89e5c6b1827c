/*
 * Wraps one nullable warning message; toString shows null when none was given.
 */
package com.lorranor.live.sdk.im.entity

import androidx.annotation.Keep

@Keep
data class ViolationWarningBody(
    val message: String? = null
) {
    override fun toString(): String {
        return "ViolationWarningBody(message=$message)"
    }
}
