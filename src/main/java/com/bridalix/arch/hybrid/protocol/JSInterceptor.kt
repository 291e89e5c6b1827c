/*
 * Sees the view, event, params and callback of a JS call. Returning true from intercept stops
 * further handling, and onError receives an error code and message.
 */
package com.bridalix.arch.hybrid.protocol

import com.google.gson.JsonElement

interface JSInterceptor {

    /**
     * return true, 表示拦截，不继续处理
     */
    fun intercept(
        hybridView: IHybridView?,
        event: String?,
        params: JsonElement?,
        callback: JSCallback?
    ): Boolean

    fun onError(
        errCode: Int,
        errMessage: String?
    )
}
