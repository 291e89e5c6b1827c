/*
 * Implements an identity MaybeTransformer as a class; each instance hands back the upstream Maybe
 * unchanged.
 */
package com.bridalix.android.library.net.util

import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer

internal class SafeComposeMaybe8 : MaybeTransformer<Any?, Any?> {
    override fun apply(upstream: Maybe<Any?>): MaybeSource<Any?> {
        return upstream
    }
}
