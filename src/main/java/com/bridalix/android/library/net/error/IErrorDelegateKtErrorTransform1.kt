/*
 * Wraps a Kotlin function so it can serve as an RxJava Consumer of ErrorDTO.
 */
package com.bridalix.android.library.net.error

import io.reactivex.functions.Consumer

class IErrorDelegateKtErrorTransform1<T>(private val func: (ErrorDTO) -> Unit) : Consumer<ErrorDTO> {
    override fun accept(t: ErrorDTO) {
        return func(t)
    }
}
