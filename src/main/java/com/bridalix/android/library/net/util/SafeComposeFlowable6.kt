/*
 * Implements an identity FlowableTransformer as a class; each instance returns the upstream
 * Flowable untouched, so composing it changes nothing.
 */
package com.bridalix.android.library.net.util

import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import org.reactivestreams.Publisher

internal class SafeComposeFlowable6 : FlowableTransformer<Any?, Any?> {
    override fun apply(upstream: Flowable<Any?>): Publisher<Any?> {
        return upstream
    }
}
