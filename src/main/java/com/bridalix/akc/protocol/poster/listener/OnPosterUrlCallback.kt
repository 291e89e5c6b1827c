/*
 * Declares a one-method callback that receives a poster generation response, which may be null.
 */
package com.bridalix.akc.protocol.poster.listener

import com.bridalix.akc.protocol.poster.entity.ResponseGeneratePoster

interface OnPosterUrlCallback {
    fun onResult(result: ResponseGeneratePoster?)
}
