/*
 * Adapts a two-argument Kotlin function into an RxJava BiFunction; apply passes the paired values
 * to the combiner and returns its result.
 */
package com.bridalix.android.library.net.util

import io.reactivex.functions.BiFunction

internal class ZipBiFunction1<T1 : Any, T2 : Any, R : Any>(
    private val combiner: (T1, T2) -> R
) : BiFunction<T1, T2, R> {
    override fun apply(
        o: T1,
        o1: T2
    ): R {
        return combiner(o, o1)
    }
}
