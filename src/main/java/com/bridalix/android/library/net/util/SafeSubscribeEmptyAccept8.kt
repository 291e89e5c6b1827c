/*
 * Accepts any value and passes it to RxJava's empty consumer, which discards it, so nothing
 * happens.
 */
package com.bridalix.android.library.net.util

import io.reactivex.internal.functions.Functions

internal object SafeSubscribeEmptyAccept8 : Function1<Any, Unit> {
    override fun invoke(it: Any): Unit {
        Functions.emptyConsumer<Any>().accept(it)
    }
}
