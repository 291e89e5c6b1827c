/*
 * Base view model whose refresh does nothing and is marked deprecated.
 */
package com.github.galnobex.basic.base

abstract class SimpleVHViewModel<VH, SRC : Any> : AViewModel<SRC>() {

    @Deprecated("")
    override fun innerRefresh(data: SRC) {
        //such as: databinding.setViewModel()  ...
    }
}
