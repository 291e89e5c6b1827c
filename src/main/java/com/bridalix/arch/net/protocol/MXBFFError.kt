/*
 * Kept error record with a request name, code and message, all nullable.
 */
package com.bridalix.arch.net.protocol

import androidx.annotation.Keep

@Keep
class MXBFFError {
    var requestName: String? = null
    var code: String? = null
    var message: String? = null
}
