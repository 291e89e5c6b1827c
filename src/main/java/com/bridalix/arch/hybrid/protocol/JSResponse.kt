/*
 * Serializable response envelope whose fields are all private, so it is built through the
 * companion factories. Every factory sets code and errno to the same value.
 */
package com.bridalix.arch.hybrid.protocol

import java.io.Serializable

class JSResponse<T> : Serializable {
    private var errno = 0
    private var code = 0
    private var message: String? = null
    private var data: T? = null

    companion object {
        fun <T> createSucceed(): JSResponse<T> {
            val response = JSResponse<T>()
            response.code = JSResult.RESULT_OK
            // On success both fields hold RESULT_OK, which is 0, and message is "Succeed!".
            response.errno = response.code
            response.message = "Succeed!"
            return response
        }

        fun <T> createSucceed(data: T): JSResponse<T> {
            val response: JSResponse<T> = createSucceed()
            response.data = data
            return response
        }

        fun <T> createFailed(errno: Int, message: String?): JSResponse<T> {
            val response = JSResponse<T>()
            // createFailed(103, msg) gives code 103 and errno 103, with data left null.
            response.code = errno
            response.errno = response.code
            response.message = message
            return response
        }

    }
}
