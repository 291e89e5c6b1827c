/*
 * A centered, wrap-content progress dialog that ignores back presses and outside touches, so its
 * cancel text is the only built-in way to close it. The binding is inflated lazily, so setTitle
 * and updateComposeProgress also work before onCreate.
 */
package com.bridalix.arch.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.bridalix.arch.dialog.databinding.MxpdDialogDownTranspondBinding

class ProgressCountDialog(context: Context) : Dialog(context, R.style.mxpd_downLoadDialogStyle) {

    private val binding by lazy {
        DataBindingUtil.inflate<MxpdDialogDownTranspondBinding>(LayoutInflater.from(context), R.layout.mxpd_dialog_down_transpond, null, false)
    }

    /**
     * Called before dismiss when the cancel text is tapped. It may be null.
     */
    private var onCancelCallBack: PosterComposeCallBack? = null

    fun setOnCancelCallBack(onCancelCallBack: PosterComposeCallBack?) {
        this.onCancelCallBack = onCancelCallBack
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        binding.tvCancelTask.setOnClickListener {
            onCancelCallBack?.onClickCancelTask()
            dismiss()
        }
    }

    /**
     * Takes a String, so it overloads rather than overrides Dialog.setTitle and only writes the
     * layout's title view.
     */
    fun setTitle(title: String) {
        binding.txtTitle.text = title
    }

    @SuppressLint("SetTextI18n")
    fun updateComposeProgress(currentIndex: Int, totalCount: Int, progress: String) {
        // The bar scales to totalCount, so index 3 of 10 fills 30%. The progress string is shown
        // as given.
        binding.progressbar.max = totalCount
        binding.progressbar.progress = currentIndex
        binding.txtProcess.text = progress
    }

    interface PosterComposeCallBack {
        fun onClickCancelTask()
    }
}
