/*
 * Hands every value to RxJava's empty consumer, so nothing happens with it.
 */
package com.github.galnobex.basic.util

import io.reactivex.internal.functions.Functions

class SafeSubscribeEmptyNext39<T> : (T) -> Unit {
    override fun invoke(it: T) {
        Functions.emptyConsumer<T>().accept(it)
    }

}
