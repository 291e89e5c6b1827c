/*
 * Sends each public refresh with typed data to the subclass innerRefresh hook.
 */
package com.github.galnobex.basic.base

abstract class AViewModel<SRC : Any> : ALifeCycleViewModel() {

    fun refresh(data: SRC) {
        innerRefresh(data)
    }

    protected abstract fun innerRefresh(data: SRC)
}
