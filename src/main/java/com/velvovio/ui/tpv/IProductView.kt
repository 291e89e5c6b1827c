package com.velvovio.ui.tpv

import androidx.core.util.Consumer

import com.velvovio.ui.model.ForwardProductVO

/**
 * A product poster: filled from the forward data, then saved as pictures.
 */
interface IProductView {
    fun setProductForwardInfo(forwardProductVO: ForwardProductVO?)

    fun getImagePathList(delayedMills: Long, consumer: Consumer<MutableList<String>>)
}
