/*
 * Adapts a Consumer of ErrorDTO into a Consumer of Throwable by passing each error through
 * DefaultErrorDelegateImpl.buildResult first.
 */
package com.bridalix.android.library.net.error

import io.reactivex.functions.Consumer

class DefaultErrorDelegateImplErrorTransform1<T>(
    private val func: Consumer<ErrorDTO>,
    private val outer: DefaultErrorDelegateImpl
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        func.accept(outer.buildResult(error))
    }
}
