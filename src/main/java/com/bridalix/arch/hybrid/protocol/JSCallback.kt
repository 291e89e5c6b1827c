/*
 * Reply channel for a JS call: success with or without data, two deprecated V1 success forms, or
 * an error code with a message.
 */
package com.bridalix.arch.hybrid.protocol

interface JSCallback {
    fun onSucceed()

    fun onSucceed(data: Any?)

    @Deprecated("")
    fun onSucceedV1(key: String?, data: Any?)

    @Deprecated("")
    fun onSucceedV1(data: Map<String, Any?>?)

    fun onError(errCode: Int, errMessage: String?)
}
