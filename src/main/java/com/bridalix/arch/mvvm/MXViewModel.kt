/*
 * View model base that sets vmCleared to true when cleared, so observers can tell it is finished.
 */
package com.bridalix.arch.mvvm

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

abstract class MXViewModel : ViewModel() {

    val vmCleared: ObservableField<Boolean> = ObservableField(false)


    override fun onCleared() {
        super.onCleared()
        vmCleared.set(true)
    }
}
