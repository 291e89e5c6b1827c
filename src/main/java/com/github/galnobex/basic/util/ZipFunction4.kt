/*
 * Wraps a two-argument combiner as an RxJava BiFunction; apply returns whatever the combiner
 * produces.
 */
package com.github.galnobex.basic.util

import io.reactivex.functions.BiFunction

class ZipFunction4<T1 : Any, T2 : Any, R : Any>(private val combiner: (t1: T1, t2: T2) -> R) :
    BiFunction<T1, T2, R> {
    override fun apply(t1: T1, t2: T2): R {
        return combiner(t1, t2)
    }
}
