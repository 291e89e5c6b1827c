/*
 * Adapts a Kotlin () -> Unit lambda into an RxJava Action, so run invokes the completion callback
 * once per call.
 */
package com.bridalix.android.library.net.util

import io.reactivex.functions.Action

internal class SafeSubscribeOnComplete18(
    private val onComplete: () -> Unit
) : Action {
    override fun run() {
        onComplete()
    }
}
