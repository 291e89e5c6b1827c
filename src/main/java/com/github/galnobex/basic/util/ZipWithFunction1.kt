/*
 * Adapts a two-argument Kotlin lambda to RxJava's BiFunction and returns the combiner's result for
 * each pair.
 */
package com.github.galnobex.basic.util

import io.reactivex.functions.BiFunction

class ZipWithFunction1<T1 : Any, T2 : Any, R : Any>(private val combiner: (t1: T1, t2: T2) -> R) :
    BiFunction<T1, T2, R> {
    override fun apply(t1: T1, t2: T2): R {
        return combiner(t1, t2)
    }
}
