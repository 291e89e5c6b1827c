/*
 * A modal progress dialog for saving several items. The four-argument constructor stores the
 * title, whether the message is visible, and the cancel callback. onCreate inflates the layout,
 * binds the views and wires the cancel text. updateComposeProgress then moves the bar as items
 * complete. The views exist only after onCreate runs, so updateComposeProgress must wait until the
 * dialog is shown. With the two-argument constructor, mPosterComposeCallBack must be assigned
 * before cancel is tapped.
 */
package com.bridalix.arch.download

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

class MxMulProgressDialog : Dialog {
    private var mTitle = "正在保存图片"
    private var mIsShowDesc = false
    private lateinit var tvDownLoadingMsg: TextView
    private lateinit var tvDownloadTitle: TextView
    private lateinit var tvCancelTask: TextView
    lateinit var mPosterComposeCallBack: PosterComposeCallBack
    private lateinit var progressbar: ProgressBar

    interface PosterComposeCallBack{
        fun onClickCancelTask()
    }
    constructor(context: Context, themeResId: Int) :super(context, themeResId)
    constructor(context: Context, title: String, isShowDesc: Boolean,posterComposeCallBack: PosterComposeCallBack):
        this(context, R.style.mxd_downLoadDialogStyle) {
        mTitle = title
        mIsShowDesc = isShowDesc
        mPosterComposeCallBack = posterComposeCallBack
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mxd_dialog_down_transpond)
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        progressbar = findViewById(R.id.progressbar)
        tvDownloadTitle = findViewById(R.id.tv_download_title)
        tvDownLoadingMsg = findViewById(R.id.tv_download_message)
        tvCancelTask = findViewById(R.id.tv_cancel_task)
        tvDownloadTitle.text = mTitle
        // When mIsShowDesc is false the message view is GONE, so text sent through
        // updateComposeProgress stays hidden.
        tvDownLoadingMsg.visibility = if (mIsShowDesc) View.VISIBLE else View.GONE
        // Back presses and outside taps cannot close the dialog; for the user, the cancel text is
        // the way out.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        tvCancelTask.setOnClickListener {
            // The callback runs before dismiss, so the task is told to cancel while the dialog is
            // still on screen.
            mPosterComposeCallBack.onClickCancelTask()
            dismiss()
        }
    }


    /**
     * For example, currentIndex 2 with totalCount 5 fills the bar to 40%. max is set before
     * progress, so progress is checked against the new total.
     */
    fun updateComposeProgress(desc: String?, currentIndex: Int, totalCount: Int) {
        tvDownLoadingMsg.text = desc
        progressbar.max = totalCount
        progressbar.progress = currentIndex
    }
}
