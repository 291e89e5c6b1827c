/*
 * Lets one app-wide handler claim a network error; returning true stops MXNetObserver from calling
 * onFailed.
 */
package com.bridalix.arch.net.protocol.exception

interface IMXGlobalErrorHandler {
    fun onErrorHandler(exception: MXNetException): Boolean
}
