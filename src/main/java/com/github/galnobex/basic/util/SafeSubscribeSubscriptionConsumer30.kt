/*
 * Adapts an onSubscribe lambda to an RxJava Consumer of Subscription and passes the subscription
 * through unchanged.
 */
package com.github.galnobex.basic.util

import io.reactivex.functions.Consumer
import org.reactivestreams.Subscription

class SafeSubscribeSubscriptionConsumer30<T>(private val onSubscribe: (s: Subscription) -> Unit) :
    Consumer<Subscription> {
    override fun accept(t: Subscription) {
        onSubscribe(t)
    }
}
