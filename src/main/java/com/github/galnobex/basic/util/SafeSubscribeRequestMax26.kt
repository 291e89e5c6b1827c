/*
 * Requests Long.MAX_VALUE items from the Subscription through RxJava's RequestMax helper, so the
 * subscriber receives an effectively unbounded demand.
 */
package com.github.galnobex.basic.util

import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import org.reactivestreams.Subscription

object SafeSubscribeRequestMax26 : (Subscription) -> Unit {
    override fun invoke(it: Subscription) {
        FlowableInternalHelper.RequestMax.INSTANCE.accept(it)
    }
}
