/*
 * Acts as an identity SingleTransformer; apply returns the upstream Single itself without adding
 * operators.
 */
package com.bridalix.android.library.net.util

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

internal object SafeComposeSingle3 : SingleTransformer<Any?, Any?> {
    override fun apply(upstream: Single<Any?>): SingleSource<Any?> {
        return upstream
    }
}
