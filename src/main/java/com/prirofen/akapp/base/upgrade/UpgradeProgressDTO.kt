/*
 * Holds the download state that the progress layout binds to. Each setter stores its value and
 * raises change notifications by numeric id. progressText, isComplete and actionText have no
 * backing field and are recomputed from progress and retryCount whenever read. finishDownload and
 * onError are the two result transitions, and retryCount counts failures.
 */
package com.prirofen.akapp.base.upgrade

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.github.galnobex.basic.base.exception.ErrorDTO
import java.io.File

class UpgradeProgressDTO : BaseObservable() {

    @get:Bindable
    var progress = 0
        set(progress) {
            field = progress
            notifyPropertyChanged(45)
            notifyPropertyChanged(46)
            notifyPropertyChanged(17)
        }

    @get:Bindable
    var failed = false
        set(failed) {
            field = failed
            notifyPropertyChanged(20)
            notifyPropertyChanged(57)
        }

    @get:Bindable
    var statusText = "正在下载"
        set(statusText) {
            field = statusText
            notifyPropertyChanged(57)
        }

    /**
     * Changed only through setRetryCount: incremented by onError, reset to 0 by finishDownload.
     */
    private var retryCount = 0

    @get:Bindable
    var errorMessage: String? = null
        set(errorMessage) {
            field = errorMessage
            notifyPropertyChanged(21)
        }

    var installFile: File? = null
        private set

    /**
     * Completion is checked first, so a finished download always offers installation even past the
     * retry limit.
     */
    @get:Bindable
    val actionText: String
        get() = if (isComplete) "前往安装" else if (hasExceededRetries) "前往应用市场" else "重新下载"

    @get:Bindable
    val progressText: String
        get() = "$progress%"

    @get:Bindable
    val isComplete: Boolean
        get() = progress >= 100

    /**
     * True from the sixth failure on: five onError calls leave retryCount at 5 (false), and the
     * sixth makes it 6 (true).
     */
    val hasExceededRetries: Boolean
        get() = retryCount > 5

    /**
     * Setting progress to 100 makes isComplete true and switches actionText to the install option;
     * the dialog's click handler then reads installFile.
     */
    fun finishDownload(file: File) {
        progress = 100
        failed = false
        setRetryCount(0)
        errorMessage = ""
        statusText = "下载完成"
        installFile = file
        notifyPropertyChanged(7)
    }

    /**
     * Leaves progress unchanged and shows the failure status text.
     */
    fun onError(errorDTO: ErrorDTO) {
        failed = true
        setRetryCount(retryCount + 1)
        errorMessage = errorDTO.errorMessage
        statusText = if (!failed) "正在下载" else "下载失败啦"
    }

    /**
     * Notifies only once the count passes the limit.
     */
    private fun setRetryCount(retryCount: Int) {
        this.retryCount = retryCount
        if (hasExceededRetries) {
            notifyPropertyChanged(7)
        }
    }
}
