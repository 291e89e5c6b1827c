/*
 * Shows a one-button prompt dialog. Its title, content, button text, button colour and cancel
 * behaviour come from an arguments Bundle. getInstance writes the Bundle and onCreate reads it
 * back into the fields. onCreateDialog applies the cancel rule, onCreateView inflates the
 * data-binding layout, and onActivityCreated copies the fields onto the views. The confirm
 * button's click handler only forwards the click to the listener from setOnConfirmListener and
 * does not dismiss the dialog itself.
 */
package com.prirofen.akapp.widget.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.prirofen.akapp.R
import com.prirofen.akapp.databinding.DialogPromptBinding

class PromptDialog : DialogFragment() {
    //标题
    private var title: String = ""

    //内容文字
    private var content: String = ""

    //确认按钮文字
    private var confirmText: String = ""

    /**
     * Colour resource id for the confirm text. The default -1 keeps the layout's own colour,
     * because only values above zero are applied.
     */
    private var confirmColor: Int = -1

    //是否允许点击外侧区域关闭
    private var outsideCancelable: Boolean = false

    private var showTitle: Boolean = true

    /**
     * Assigned in onCreateView. Reading it before then throws, because it is lateinit.
     */
    lateinit var binding: DialogPromptBinding

    /**
     * Held only on this instance and not in the arguments Bundle, so it must be set on the same
     * object that is shown.
     */
    private var mListener: View.OnClickListener? = null

    /**
     * Returns this so the call can be chained after getInstance.
     */
    fun setOnConfirmListener(listener: View.OnClickListener): PromptDialog {
        mListener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keys and defaults mirror those written by getInstance. With no arguments, the field
        // initial values stay.
        arguments?.let {
            title = it.getString("intent_extra_title_text", "")
            content = it.getString("intent_extra_content_text", "")
            confirmText = it.getString("intent_extra_confirm_text", "")
            confirmColor = it.getInt("intent_extra_confirm_color", -1)
            outsideCancelable = it.getBoolean("intent_extra_dialog_outside_cancel", false)
            showTitle = it.getBoolean("intent_extra_show_title", true)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(outsideCancelable)
        // isCancelable also governs cancelling with the back key, so this one flag allows or
        // blocks both ways of closing.
        isCancelable = outsideCancelable

        return dialog
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the layout root's own layout params are not resolved
        // against a container.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_prompt, null, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A transparent window background lets only the layout's own background show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // An empty value leaves the text defined in the layout unchanged. The same holds for
        // content and button text below.
        if (title.isNotEmpty()) {
            binding.dialogTitle.text = title
        }

        if (content.isNotEmpty()) {
            binding.dialogContent.text = content
        }

        if (confirmText.isNotEmpty()) {
            binding.dialogConfirmBtn.text = confirmText
        }

        // The positive check skips the -1 default, since a real colour resource id is a positive
        // number.
        if (confirmColor > 0) {
            binding.dialogConfirmBtn.setTextColor(resources.getColor(confirmColor))
        }

        if (!showTitle) {
            binding.dialogTitle.visibility = View.GONE
        }

        binding.dialogConfirmBtn.setOnClickListener {
            mListener?.onClick(it)
        }
    }

    companion object {
        @JvmOverloads
        fun getInstance(title: String = "",
                        content: String,
                        confirmText: String = "",
                        @ColorRes confirmTextColorRes: Int = -1,
                        outsideCancel: Boolean = false,
                        showTitle: Boolean = true): PromptDialog {
            val dialog = PromptDialog()
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.WidthFitDialog)
            dialog.arguments = Bundle().apply {
                putString("intent_extra_title_text", title)
                putString("intent_extra_content_text", content)
                putString("intent_extra_confirm_text", confirmText)
                putInt("intent_extra_confirm_color", confirmTextColorRes)
                putBoolean("intent_extra_dialog_outside_cancel", outsideCancel)
                putBoolean("intent_extra_show_title", showTitle)
            }
            return dialog
        }
    }

}
