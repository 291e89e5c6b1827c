/*
 * Generic result callback that carries a success flag, a code, a message and an optional typed
 * extra.
 */
package com.lorranor.business.live.sdk

interface SSLiveCallback<Extra> {

    fun onResult(success: Boolean, code: Int, message: String, extra: Extra?)
}
