/*
 * Acts as an identity MaybeTransformer; apply returns the upstream Maybe directly without adding
 * any operators.
 */
package com.bridalix.android.library.net.util

import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer

internal object SafeComposeMaybe7 : MaybeTransformer<Any?, Any?> {
    override fun apply(upstream: Maybe<Any?>): MaybeSource<Any?> {
        return upstream
    }
}
