/*
 * Acts as the fallback error callback, forwarding each ErrorDTO to OnErrorDtoMissing, which
 * reports it via RxJavaPlugins.
 */
package com.bridalix.android.library.net.util

import com.bridalix.android.library.net.error.ErrorDTO

internal object SafeSubscribeErrorHandler9 : Function1<ErrorDTO, Unit> {
    override fun invoke(it: ErrorDTO): Unit {
        OnErrorDtoMissing.accept(it)
    }
}
