/*
 * A singleton callback with no arguments that does nothing when invoked.
 */
package com.github.galnobex.basic.util

object SafeSubscribeEmptyAction3 : () -> Unit {
    override fun invoke() {}
}
