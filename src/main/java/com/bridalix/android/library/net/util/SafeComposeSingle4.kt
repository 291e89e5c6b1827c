/*
 * Implements an identity SingleTransformer as a class; each instance returns the upstream Single
 * unchanged.
 */
package com.bridalix.android.library.net.util

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

internal class SafeComposeSingle4 : SingleTransformer<Any?, Any?> {
    override fun apply(upstream: Single<Any?>): SingleSource<Any?> {
        return upstream
    }
}
