/*
 * Acts as the fallback error callback, sending each ErrorDTO to OnErrorDtoMissing for reporting
 * through RxJavaPlugins.
 */
package com.bridalix.android.library.net.util

import com.bridalix.android.library.net.error.ErrorDTO

internal object SafeSubscribeErrorHandler2 : Function1<ErrorDTO, Unit> {
    override fun invoke(it: ErrorDTO): Unit {
        OnErrorDtoMissing.accept(it)
    }
}
