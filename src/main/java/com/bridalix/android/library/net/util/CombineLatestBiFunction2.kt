/*
 * Wraps a Kotlin (T1, T2) -> R lambda as an RxJava BiFunction; apply forwards both arguments in
 * order and returns whatever the combiner produces.
 */
package com.bridalix.android.library.net.util

import io.reactivex.functions.BiFunction

internal class CombineLatestBiFunction2<T1 : Any, T2 : Any, R : Any>(
    private val combiner: (T1, T2) -> R
) : BiFunction<T1, T2, R> {
    override fun apply(
        o: T1,
        o1: T2
    ): R {
        return combiner(o, o1)
    }
}
