/*
 * Drives a MXLightAlertDialog in one of two modes. In download mode, setProgress rewrites the
 * message of each downloading item that shows loading. In tip mode, a positive duration starts a
 * countdown that dismisses the dialog. isDownloading and buttonText are observables for data
 * binding. The listener receives code 2 when progress reaches the total and code 1 when the
 * countdown dismisses the dialog.
 */
package com.bridalix.arch.dialog.lightAlert

import android.os.CountDownTimer
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.bridalix.arch.dialog.lightAlert.body.DownloadingParams
import com.bridalix.arch.dialog.lightAlert.body.LightTipParams
import com.bridalix.arch.dialog.listener.LightAlertOptionListener
import com.bridalix.arch.logger.core.MXLog

class LightAlertViewModel(
    val dialog: MXLightAlertDialog
) : ViewModel() {

    private val TAG = "LightAlertViewModel"

    /**
     * The private setter stops outside code from replacing the observable instance, so bindings
     * keep watching the same object while its value changes.
     */
    var buttonText: ObservableField<String> = ObservableField("")
        private set

    var isDownloading: ObservableBoolean = ObservableBoolean(false)
        private set

    private var mListener: LightAlertOptionListener? = null


    var countDownTimer: CountDownTimer? = null

    /**
     * Formatted with current and total as arguments; e.g. "%d/%d" with 3 and 10 gives "3/10".
     * While it is null, setProgress sets the matching messages to null.
     */
    private var saveProgressFormatText: String? = null

    fun showDownloadingProgressDialog(params: DownloadingParams) {
        isDownloading.set(true)
        saveProgressFormatText = params.saveProgressFormatText
        buttonText.set(params.buttonText)
    }


    fun showLightTipDialog(params: LightTipParams) {
        isDownloading.set(false)
        buttonText.set(params.buttonText)
        // The duration is in seconds; zero or a negative value starts no timer, so the tip stays
        // until it is dismissed some other way.
        if (params.duration > 0) {
            showCountDown(params.duration)
        }
    }

    fun setProgress(current: Int, total: Int) {
        // Items of the adapter's own list are edited in place and then passed back through
        // updateData, so every row is redrawn.
        val lists = dialog.adapter?.getDataList()
        lists?.forEach { result ->
            if (result.isDownloading) {
                if (result.showLoading) {
                    val savingProgressMsg: String? =
                        saveProgressFormatText?.let { String.format(it, current, total) }
                    result.message = savingProgressMsg
                }
            }
        }

        dialog.adapter?.updateData(lists)
        // Completion is checked on every call, so a total of 0 reports code 2 at once, and each
        // further call at or past the total reports it again.
        if (current >= total) {
            /*下载完成*/
            MXLog.d(TAG, "setProgress--->finish")
            mListener?.onTipsOption(2, dialog)
        }
    }


    fun setTipsOptionListener(listener: LightAlertOptionListener?) {
        mListener = listener
    }


    private fun showCountDown(time: Int) {
        // Seconds are turned into milliseconds with a one-second tick; e.g. 5 gives 5000 ms and
        // ticks about once per second.
        countDownTimer = object : CountDownTimer((time * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                try {
                    // On each tick the owning activity is checked; if it is missing, destroyed or
                    // finishing, the timer is cancelled, so onFinish never dismisses or notifies.
                    if (dialog.ownerActivity == null
                        || dialog.ownerActivity?.isDestroyed == true
                        || dialog.ownerActivity?.isFinishing == true
                    ) {
                        MXLog.d(TAG, "dialog所属activity容器已销毁")
                        countDownTimer?.cancel()
                        countDownTimer = null
                        return
                    }
                    MXLog.d(TAG, "showCountDown,onTick$millisUntilFinished")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFinish() {
                try {
                    // If the activity is already gone, the dialog is not dismissed and the
                    // listener is not told.
                    if (dialog.ownerActivity == null
                        || dialog.ownerActivity?.isDestroyed == true
                        || dialog.ownerActivity?.isFinishing == true
                    ) {
                        MXLog.d(TAG, "dialog所属activity容器已销毁")
                        return
                    }
                    // The order is clear the timer, dismiss, then report code 1. An exception from
                    // dismiss is caught and printed, so the listener is then skipped.
                    countDownTimer = null
                    dialog.dismiss()
                    mListener?.onTipsOption(1, dialog)
                    MXLog.d(TAG, "showCountDown,onFinish")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        countDownTimer?.start()
    }
}
