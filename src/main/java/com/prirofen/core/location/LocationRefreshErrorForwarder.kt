/*
 * Passes each ErrorDTO from the location refresh straight to the caller's onError. When onError is
 * null, the error is dropped.
 */
package com.prirofen.core.location

import com.github.galnobex.basic.base.exception.ErrorDTO
import io.reactivex.functions.Consumer

/**
 * @see LocationProtocolImpl.refreshLocation
 */
internal class LocationRefreshErrorForwarder(
    private val onError: Consumer<Any?>?
) : Consumer<ErrorDTO> {

    @Throws(Exception::class)
    override fun accept(t: ErrorDTO) {
        onError?.accept(t)
    }
}
