/*
 * Shows a modal progress dialog for a multi-item poster compose task. A caller builds it with
 * create, passing a callback, then shows it and feeds counts to updateProgress. Tapping the cancel
 * label calls the callback's onCancel and then closes the dialog. The views are looked up only in
 * onCreate, so updateProgress must not be called before the dialog has been shown.
 */
package com.bridalix.flutter.runtime.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.bridalix.flutter.runtime.R

class CommonPosterComposeDialog : Dialog {
    private lateinit var progressBar: ProgressBar
    private lateinit var downloadMessage: TextView
    private lateinit var cancelTask: TextView
    lateinit var posterComposeCallBack: PosterComposeCallBack

    /**
     * Applies the fixed dialog style and sets the callback; the theme-only constructor leaves
     * posterComposeCallBack unset, so it must be assigned before cancel is tapped.
     */
    constructor(context: Context, posterComposeCallBack: PosterComposeCallBack) : this(
        context,
        R.style.fltr_downLoadDialogStyle
    ) {
        this.posterComposeCallBack = posterComposeCallBack
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    companion object {
        fun create(context: Context, posterComposeCallBack: PosterComposeCallBack):CommonPosterComposeDialog {
            return CommonPosterComposeDialog(context, posterComposeCallBack)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fltr_dialog_down_transpond)
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        progressBar = findViewById(R.id.progressbar)
        downloadMessage = findViewById(R.id.tv_download_message)
        cancelTask = findViewById(R.id.tv_cancel_task)
        // Outside touches and the back key do nothing, so the cancel label is the in-dialog way to
        // close it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        cancelTask.setOnClickListener {
            // onCancel runs before dismiss.
            posterComposeCallBack.onCancel()
            dismiss()
        }
    }

    //更新进度
    fun updateProgress(current: Int, total: Int) {
        downloadMessage.text = "第${current}张/共${total}张"
        // ProgressBar clamps progress to its current max, so max is set first; for example, 3 of
        // 10 fills three tenths of the bar.
        progressBar.max = total
        progressBar.progress = current
    }

    interface PosterComposeCallBack {
        fun onCancel()
    }
}
