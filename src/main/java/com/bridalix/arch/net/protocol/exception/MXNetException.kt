/*
 * Wraps every request failure in one exception type that carries a string code and an optional
 * payload. It can be built from an unsuccessful response envelope, from an explicit code and
 * message, or from an underlying throwable.
 */
package com.bridalix.arch.net.protocol.exception

import com.bridalix.arch.net.protocol.MXNetResponse
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class MXNetException : RuntimeException {

    var code: String? = null
    var data: Any? = null

    val codeNumber: Int
        get() = code?.toIntOrNull() ?: 0

    constructor(response: MXNetResponse<*>) : super(response.message) {
        code = response.code
        data = response.data
    }

    constructor(code: String?, message: String?) : super(message) {
        this.code = code
    }

    constructor(code: String?, message: String?, exception: Throwable?) : super(message, exception) {
        this.code = code
    }

    constructor(exception: Throwable?) : super(exception)

    /**
     * True only when the cause is one of these socket-level exceptions, whatever the code says.
     */
    fun isNetworkError(): Boolean {
        return cause is UnknownHostException
                || cause is SocketTimeoutException
                || cause is SocketException
                || cause is ConnectException
    }
}
