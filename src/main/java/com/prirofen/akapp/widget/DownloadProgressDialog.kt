/*
 * Shows a dialog with a download icon, a cancel button that dismisses it, and a progress line for
 * step 1 of count. The count comes from the constructor or from setTotal and is read only in
 * onCreate, so setTotal called after creation changes nothing shown. Later progress text must come
 * through setProgressText, which writes only once the binding exists.
 */
package com.prirofen.akapp.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.prirofen.akapp.R
import com.prirofen.akapp.databinding.DialogDownloadProgressBinding
import com.bridalix.arch.imageloader.protocol.MXImageLoader

class DownloadProgressDialog : Dialog {
    protected constructor() : super(null) {
    }

    /** The download progress of a material's files, shown from its first. */
    constructor(context: Context, count: Int, materialId: String) : super(context) {
        this.count = count
    }

    private var count: Int = 0

    fun setTotal(total: Int) {
        count = total
    }

    /** The shown progress; before the dialog is created its first step shows from the total. */
    fun setProgressText(text: String) {
        // Text set before onCreate is dropped, not queued; onCreate then writes its own first-step
        // text.
        if (::binding.isInitialized) {
            binding.contentProgressTv.text = text
        }
    }
    lateinit var binding: DialogDownloadProgressBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(getContext()),
            R.layout.dialog_download_progress, null, false
        )
        setContentView(binding.root)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )

        MXImageLoader.get().with(binding.iconImage).load(R.drawable.icon_download1)
            .into(binding.iconImage)
        binding.cancelTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        binding.contentProgressTv.setText("下载进度（1/" + count + "）")
    }
}
