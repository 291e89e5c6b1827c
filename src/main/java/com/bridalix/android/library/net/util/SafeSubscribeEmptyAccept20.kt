/*
 * Discards any value given by forwarding it to RxJava's empty consumer, which does nothing with
 * it.
 */
package com.bridalix.android.library.net.util

import io.reactivex.internal.functions.Functions

internal object SafeSubscribeEmptyAccept20 : Function1<Any, Unit> {
    override fun invoke(it: Any): Unit {
        Functions.emptyConsumer<Any>().accept(it)
    }
}
