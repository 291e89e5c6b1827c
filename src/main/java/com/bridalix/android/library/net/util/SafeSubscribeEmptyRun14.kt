/*
 * Serves as a no-argument callback that does nothing and returns Unit.
 */
package com.bridalix.android.library.net.util

internal object SafeSubscribeEmptyRun14 : Function0<Unit> {
    override fun invoke(): Unit {
        return Unit
    }
}
