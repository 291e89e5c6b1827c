/*
 * Confirmation dialog, 315 dp wide, for drawing the winners of one lottery activity. The confirm
 * button sends the open request for the activity's rewardId in the given live room, and the close
 * button just dismisses. On success it shows a toast, dismisses and reports true through the
 * callback. On failure it shows the error message and stays open.
 */
package com.lorranor.business.live.business.view.lottery

import android.app.Activity
import android.os.Bundle
import android.view.View

import com.google.gson.JsonElement
import com.cyvarel.android.library.style.view.dialog.BaseDialog
import com.bridalix.android.library.kit.util.FastClickJudge
import com.bridalix.android.library.kit.util.T
import com.bridalix.android.library.kit.util.callback.ValueCallback
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.lorranor.business.live.R
import com.lorranor.business.live.databinding.DialogLiveLotteryOpenBinding
import com.lorranor.business.live.net.AnchorModel
import com.lorranor.live.sdk.business.entity.LiveLotteryActivityEntity

/**
 * 直播-抽奖开奖弹窗
 */
class LiveAnchorLotteryOpenDialog(
    private val activity: Activity,
    private val liveNo: String?,
    val data: LiveLotteryActivityEntity,
    private val callback: ValueCallback<Boolean>?
) : BaseDialog<DialogLiveLotteryOpenBinding>(activity) {
    override fun provideDialogLayoutId(): Int {
        return R.layout.dialog_live_lottery_open
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.dialog = this
    }

    fun onViewClick(view: View) {
        when (view.id) {
            R.id.view0 -> dismiss()
            R.id.view11 -> {
                // Taps repeated within the default fast-click window are dropped so one tap sends
                // one request.
                if (FastClickJudge.isFastDoubleClick()) return
                open()
            }
        }
    }

    private fun open() {
        val rewardInfo = data.rewardInfo
        // Without rewardInfo there is no id to open, so the tap does nothing.
        if (rewardInfo != null) {
            AnchorModel.liveLotteryOpen(liveNo, rewardInfo.rewardId).subscribe(object : MXNetObserver<JsonElement>() {
                override fun onFailed(e: MXNetException) {
                    T.s(e.message)
                }

                override fun onSuccess(data: JsonElement?) {
                    T.s(R.string.live_lottery_open_success)
                    // The dialog is dismissed before the callback runs, and the callback only ever
                    // receives true because failures never call it.
                    dismiss()
                    callback?.onResult(true)
                }
            })
        }
    }

    override fun provideDialogWidthDP(): Int = 315

}
