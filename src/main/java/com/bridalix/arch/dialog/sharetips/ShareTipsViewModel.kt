/*
 * Holds the observable state the share tips layout binds to, plus the timer, listener, dialog and
 * log tag that the countdown reads.
 */
package com.bridalix.arch.dialog.sharetips

import android.os.CountDownTimer
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.bridalix.arch.dialog.listener.TipsOptionListener

class ShareTipsViewModel : ViewModel() {
    /**
     * The timer sets this back to null when it finishes.
     */
    var countDownTimer: CountDownTimer? = null
    var mListener: TipsOptionListener? = null
    /**
     * Must be assigned before the countdown finishes, because the timer passes it to the listener.
     */
    lateinit var dialog: MXShareTipsDialog
    lateinit var TAG: String
    val countDownText = ObservableField<String>()
    val showCopyTextTip = ObservableBoolean()
    val copyTextTip = ObservableField<String>()
    val showCopyLinkTip = ObservableBoolean()
    val copyLinkTip = ObservableField<String>()
    val showSaveMediaTip = ObservableBoolean()
    val saveMediaTip = ObservableField<String>()
    val isComplete = ObservableBoolean()
    val openButtonText = ObservableField<String>()
    val cancelButtonText = ObservableField<String>()
}
