/*
 * Shows a bottom-anchored dialog with a message and, for the three check styles, an icon and a
 * button whose tap reports its text through the callback and then dismisses. onCreate inflates the
 * layout and sizes the window, and show fills in the views, so msg, btnText and toastStyle must be
 * assigned before show is called.
 */
package com.bridalix.arch.toast

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.bridalix.arch.toast.databinding.MxToastLayoutBinding

class ToastDialog protected constructor(private val context: Activity) : Dialog(context) {

    /**
     * These are lateinit, so reading them in show before they are assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var msg: String
    private lateinit var btnText: String
    private lateinit var toastStyle: ToastStyle
    private var callback: ToastCallback? = null

    private lateinit var binding: MxToastLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mInflater = LayoutInflater.from(context)
        binding =
            DataBindingUtil.inflate(mInflater, R.layout.mx_toast_layout, null, false)
        val window: Window? = this.window
        if (null != window) {
            // Anchors the dialog to the bottom of the screen and lets it wrap its content instead
            // of filling the width.
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        setContentView(binding.root)
    }

    override fun show() {
        // Called first because the first show triggers onCreate, which creates binding; touching
        // binding before that would throw.
        super.show()
        // An empty msg leaves the layout's default text in place.
        if (msg.isNotEmpty()) {
            binding.tvContent.text = msg
        }
        if (toastStyle == ToastStyle.STYLE_MSG_CHECK_LIGHT) {
            binding.ivIcon.visibility = View.VISIBLE
            binding.tvCheck.visibility = View.VISIBLE
            binding.tvCheck.text = btnText
            binding.ivIcon.setImageResource(R.drawable.mx_toast_right)
            binding.tvCheck.setOnClickListener {
                callback?.callBack(btnText)
                dismiss()
            }
        } else if (toastStyle == ToastStyle.STYLE_MSG_CHECK_STRONG) {
            binding.ivIcon.visibility = View.VISIBLE
            binding.tvCheck.visibility = View.VISIBLE
            binding.tvCheck.text = btnText
            binding.ivIcon.setImageResource(R.drawable.mx_toast_right)
            binding.tvCheck.setOnClickListener {
                callback?.callBack(btnText)
                dismiss()
            }
        } else if (toastStyle == ToastStyle.STYLE_MSG_CHECK_STRONG_CLOSE) {
            binding.ivIcon.visibility = View.VISIBLE
            binding.tvCheck.visibility = View.VISIBLE
            binding.tvCheck.text = btnText
            binding.ivIcon.setImageResource(R.drawable.mx_toast_right)
            binding.tvCheck.setOnClickListener {
                callback?.callBack(btnText)
                dismiss()
            }
        } else {
            // STYLE_MSG and STYLE_MSG_INFO_ICON land here, so neither shows the icon or the
            // button.
            binding.ivIcon.visibility = View.GONE
            binding.tvCheck.visibility = View.GONE
        }
    }

}
