/*
 * Shows a short transfer notice with a title and a description line, then closes itself 1.5
 * seconds after it starts. Callers set title, type and dismissListener before showing it. These
 * are plain properties rather than arguments, so they are read only when the view is created. With
 * type 0 the text names a customer-service channel chosen from the configured app channel, while
 * any other type shows a fixed description pointing to the message list. Both cancel and dismiss
 * forward to dismissListener.
 */
package com.welrerio.im.ui.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.welrerio.im.akc.util.Config
import com.welrerio.im.basic.protocol.IMLogger
import com.welrerio.im.ui.R
import com.welrerio.im.ui.databinding.DialogConvetBinding

/**
 * 客服转接提示对话框
 */
class ConvertDialog : DialogFragment() {


    private lateinit var binding: DialogConvetBinding

    companion object {
        private const val TAG = "ConvertDialog"
    }

    var dismissListener: DialogInterface.OnDismissListener? = null

    var title: String? = null

    var type: Int = 0

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_convet, container, false)
        title?.takeIf { it.isNotEmpty() }
                ?.let {
                    // Literal backslash-n pairs in the title become real line breaks, so "a\\nb"
                    // is shown on two lines.
                    binding.tvTitle.text = it.replace("\\n", "\n") }
        if (type == 0) {
            // The channel comparison ignores case, so "XAPP" and "xapp" also select the first
            // name.
            val cs = if (Config.configuration().channel.equals("xApp", true)) {
                getString(R.string.cs_name_xd)
            } else {
                getString(R.string.cs_name_akc)
            }
            // The default title is used only when no title was given, and a caller-supplied title
            // is kept.
            if(title.isNullOrEmpty()){
                binding.tvTitle.text = "商家客服不在线，\n将为您转接${cs}…"
            }
            binding.tvDesc.text = "可在“我的-联系客服-${cs}”查看\n聊天记录"
        } else {
            binding.tvDesc.text = "前往消息列表，查看聊天记录"
        }
        return binding.root
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        Log.d(TAG, "cancel!")
        dismissListener?.onDismiss(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Log.d(TAG, "dismiss!")
        dismissListener?.onDismiss(dialog)
    }

    override fun onStart() {
        val dialogWindow = dialog!!.window!!
        val lp = dialogWindow.attributes
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes = lp
        dialog!!.window!!.decorView.background = ColorDrawable(Color.TRANSPARENT)
        dialog!!.setCancelable(false)
        // The delayed task reads dialog when it runs, so if the dialog is already gone the ?. call
        // does nothing. Any exception from dismissing is logged instead of thrown.
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                dialog?.dismiss()
            } catch (e: Exception) {
                IMLogger.e(TAG, e)
            }
        }, 1500)
        super.onStart()
    }

}
