/*
 * Ignores each value by passing it to RxJava's empty consumer, which discards it without any side
 * effect.
 */
package com.bridalix.android.library.net.util

import io.reactivex.internal.functions.Functions

internal object SafeSubscribeEmptyAccept12 : Function1<Any, Unit> {
    override fun invoke(it: Any): Unit {
        Functions.emptyConsumer<Any>().accept(it)
    }
}
