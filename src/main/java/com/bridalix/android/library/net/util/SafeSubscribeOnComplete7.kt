/*
 * Adapts a Kotlin () -> Unit lambda into an RxJava Action whose run invokes the completion
 * callback.
 */
package com.bridalix.android.library.net.util

import io.reactivex.functions.Action

internal class SafeSubscribeOnComplete7(
    private val onComplete: () -> Unit
) : Action {
    override fun run() {
        onComplete()
    }
}
