/*
 * Wraps a Kotlin (Subscription) -> Unit lambda as an RxJava Consumer, handing the Reactive Streams
 * Subscription received on subscribe to that callback unchanged.
 */
package com.bridalix.android.library.net.util

import io.reactivex.functions.Consumer
import org.reactivestreams.Subscription

internal class SafeSubscribeOnSubscribe19<T>(
    private val onSubscribe: (Subscription) -> Unit
) : Consumer<Subscription> {
    override fun accept(
        it: Subscription
    ){
        onSubscribe(it)
    }
}
