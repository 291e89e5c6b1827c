/*
 * Shows a centered dialog that cannot be dismissed by the user and displays download progress as a
 * percentage label and a bar, with a cancel control. The views are looked up in onCreate, so
 * updateProgress works only after the dialog has been shown. Tapping cancel first notifies the
 * supplied callback and then dismisses the dialog.
 */
package com.prirofen.akapp.forward.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import com.prirofen.akapp.R

class DownLoadProgressDialog (context: Context, callBack: DownLoadProgressCallBack) : Dialog(context,R.style.downLoadDialogStyle) {


    companion object {

        fun create(context: Context, downLoadProgressDialog: DownLoadProgressCallBack): DownLoadProgressDialog {
            return DownLoadProgressDialog(context, downLoadProgressDialog)
        }
    }

    private lateinit var progressBar:ProgressBar
    private lateinit var messageView: TextView
    lateinit var callBack: DownLoadProgressCallBack

    private lateinit var cancelView:TextView

    init {
        this.callBack = callBack
    }

    interface DownLoadProgressCallBack {
        fun onCancel()
    }

    /**
     * Treats progress as a percentage: with 42 the label reads 42% and the bar, whose maximum is
     * 100, fills 42 of 100.
     */
    fun updateProgress(progress: Int) {
        messageView.text = "$progress%"
        progressBar.setMax(100)
        progressBar.setProgress(progress)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_down_load_progress_layout)
        getWindow()?.setGravity(Gravity.CENTER)
        getWindow()?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        progressBar = findViewById(R.id.progressbar)
        messageView = findViewById(R.id.tv_download_message)
        cancelView = findViewById(R.id.tv_cancel_task)
        // Back presses and outside taps are ignored, so the cancel view is the only control here
        // that closes the dialog, and it also reports onCancel.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        cancelView.setOnClickListener{
            callBack.onCancel()
            dismiss()
        }
    }
}
