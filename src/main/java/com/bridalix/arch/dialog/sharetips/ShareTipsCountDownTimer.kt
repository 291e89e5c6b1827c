/*
 * Counts down in one-second ticks, writing the remaining seconds into the model and reporting
 * option 2 when time runs out.
 */
package com.bridalix.arch.dialog.sharetips

import android.os.CountDownTimer
import com.bridalix.arch.logger.core.MXLog

class ShareTipsCountDownTimer(private val viewModel: ShareTipsViewModel, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Adding 1 rounds up: with 2500 ms left, 2500/1000 gives 2, and the text shows 3.
        val current = millisUntilFinished / 1000 + 1
        viewModel.countDownText.set(current.toString())
    }

    override fun onFinish() {
        viewModel.mListener?.run {
            // viewModel.dialog must be assigned by this point; reading an unset lateinit throws.
            this.onTipsOption(2, viewModel.dialog)
        }
        viewModel.countDownTimer = null
        MXLog.d(viewModel.TAG, "showCountDown--->onFinish")
    }
}
