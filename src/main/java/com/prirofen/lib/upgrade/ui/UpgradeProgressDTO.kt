/*
 * Observable model for the progress scene's data binding. Setting progress also notifies the
 * derived progressText, and setting buttonsEnabled also notifies statusText, so the bound views
 * refresh together. message and statusText cannot be changed from outside.
 */
package com.prirofen.lib.upgrade.ui

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.prirofen.lib.upgrade.BR

class UpgradeProgressDTO : BaseObservable() {
    var progress: Int = 0
        @Bindable
        get() = field
        set(progress) {
            field = progress
            notifyPropertyChanged(BR.progress)
            notifyPropertyChanged(BR.progressText)
        }

    var message: String? = null
        @Bindable
        get() = field
        private set

    @get:Bindable
    var buttonsEnabled: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.buttonsEnabled)
            notifyPropertyChanged(BR.statusText)
        }

    var statusText: String = "正在下载"
        @Bindable
        get() = field
        private set

    /**
     * Derived on each read; progress 75 gives "75%".
     */
    val progressText: String
        @Bindable
        get() =  progress.toString() + "%"
}
