/*
 * Serves as a Flowable subscribe callback that passes the Subscription to RxJava's RequestMax
 * helper, which requests Long.MAX_VALUE items, so the source emits without backpressure limits.
 */
package com.bridalix.android.library.net.util

import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import org.reactivestreams.Subscription

internal object SafeSubscribeRequestMax15 : Function1<Subscription, Unit> {
    override fun invoke(it: Subscription): Unit {
        FlowableInternalHelper.RequestMax.INSTANCE.accept(it)
    }
}
