/*
 * Accepts any value and hands it to RxJava's empty consumer, which discards it, so the value is
 * ignored.
 */
package com.bridalix.android.library.net.util

import io.reactivex.internal.functions.Functions

internal object SafeSubscribeEmptyAccept1 : Function1<Any, Unit> {
    override fun invoke(it: Any): Unit {
        Functions.emptyConsumer<Any>().accept(it)
    }
}
