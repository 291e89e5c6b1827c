/*
 * Adapts an onNext lambda to an RxJava Consumer and passes each value straight to it.
 */
package com.github.galnobex.basic.util

import io.reactivex.functions.Consumer

class SafeSubscribeNextConsumer48<T>(private val onNext: (result: T) -> Unit) : Consumer<T> {
    override fun accept(o: T) {
        onNext(o)
    }
}
