/*
 * Acts as an identity FlowableTransformer: apply returns the upstream Flowable itself, adding no
 * operators to the chain.
 */
package com.bridalix.android.library.net.util

import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import org.reactivestreams.Publisher

internal object SafeComposeFlowable5 : FlowableTransformer<Any?, Any?> {
    override fun apply(upstream: Flowable<Any?>): Publisher<Any?> {
        return upstream
    }
}
