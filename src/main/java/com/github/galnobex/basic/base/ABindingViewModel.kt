/*
 * Makes refreshes pass the data binding along with the data, and leaves the data-only hook empty.
 */
package com.github.galnobex.basic.base

import androidx.databinding.ViewDataBinding

abstract class ABindingViewModel<DB : ViewDataBinding, SRC : Any> : AViewModel<SRC>() {
    fun refresh(data: SRC, binding: DB) {
        this.innerRefresh(data, binding)
    }

    protected abstract fun innerRefresh(data: SRC, binding: DB)

    @Deprecated("Use innerRefresh(data, binding)")
    override fun innerRefresh(data: SRC) {}
}
