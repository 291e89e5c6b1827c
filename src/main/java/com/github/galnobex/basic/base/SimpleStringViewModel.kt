/*
 * Holds one string for data binding; each refresh stores it and notifies the generated data
 * property.
 */
package com.github.galnobex.basic.base

import com.github.galnobex.basic.BR

/**
 * 普通的文本展示Vh
 */
open class SimpleStringViewModel : AViewModel<String>() {

    private var data: String? = null

    fun setData(value: String?) {
        this.data = value
        notifyPropertyChanged(BR.data)
    }

    override fun innerRefresh(data: String) {
        setData(data)
    }
}
