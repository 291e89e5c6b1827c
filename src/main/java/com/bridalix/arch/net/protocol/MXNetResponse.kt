/*
 * Models a server reply that may arrive in several envelope shapes: a "200" code, a true success
 * flag, a "success" status, or a BFF reply carrying only data and errors. isSuccess accepts any of
 * these. When errors are present, message returns them joined into one string, so callers read
 * failures through a single property.
 */
package com.bridalix.arch.net.protocol

import androidx.annotation.Keep
import java.io.Serializable

@Keep
open class MXNetResponse<T> : Serializable {

    var code: String? = null
    var success: Boolean? = null

    var data: T? = null

    var status:String? = null

    /**
     * BFF 错误存在时，返回拼接后的错误信息
     */
    var message: String? = null
        get() {
            val c = errors
            if (!c.isNullOrEmpty()) {
                // Two errors give "m1(r1_c1)\nm2(r2_c2)\n", with a newline after every entry.
                val sb = StringBuilder()
                for (bffError in c) {
                    sb.append(bffError.message)
                    sb.append("(").append(bffError.requestName).append("_")
                        .append(bffError.code).append(")").append("\n")
                }
                return sb.toString()
            }

            return field
        }

    var errors: List<MXBFFError>? = null

    val isSuccess: Boolean
        get() {
            if ("200" == code) {
                return true
            }
            if (success == true) {
                return true
            }
            if ("success".equals(status, ignoreCase = true)) {
                return true
            }
            if (isBFF){
                return data != null
            }
            return false
        }

    open val isBFF: Boolean
        get() = (code == null) && (success == null) && (message == null) || (errors != null)
}
