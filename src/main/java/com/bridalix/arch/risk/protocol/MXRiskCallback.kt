/*
 * Callback that receives a risk token on success or the throwable on failure.
 */
package com.bridalix.arch.risk.protocol

interface MXRiskCallback {
    fun onSuccess(token: String)
    fun onFailed(e: Throwable)
}
