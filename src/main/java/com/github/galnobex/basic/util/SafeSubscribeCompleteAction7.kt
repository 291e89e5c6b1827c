/*
 * Wraps an onComplete lambda as an RxJava Action; run simply invokes it.
 */
package com.github.galnobex.basic.util

import io.reactivex.functions.Action

class SafeSubscribeCompleteAction7(private val onComplete: () -> Unit) : Action {
    override fun run() {
        onComplete()
    }
}
