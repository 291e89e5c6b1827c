/*
 * Turns an ErrorDTO callback into an RxJava Consumer.
 */
package com.bridalix.android.library.net.error

import io.reactivex.functions.Consumer

class ErrorTransform<T>(private val action: (ErrorDTO) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        // Items that are not ErrorDTO make this cast throw.
        dispatchError(t as ErrorDTO)
    }

    fun dispatchError(dto: ErrorDTO) = action(dto)
}
