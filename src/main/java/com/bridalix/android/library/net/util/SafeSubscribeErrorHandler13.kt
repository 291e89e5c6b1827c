/*
 * Acts as the fallback error callback: each ErrorDTO is handed to OnErrorDtoMissing, which reports
 * it through RxJavaPlugins.
 */
package com.bridalix.android.library.net.util

import com.bridalix.android.library.net.error.ErrorDTO

internal object SafeSubscribeErrorHandler13 : Function1<ErrorDTO, Unit> {
    override fun invoke(it: ErrorDTO): Unit {
        OnErrorDtoMissing.accept(it)
    }
}
