/*
 * Shows a notice that cannot be cancelled, with a title, content text and back and agree buttons
 * whose clicks go to a DialogListener. getInstance stores the texts in the arguments Bundle and
 * turns off cancelling. onCreateDialog also blocks outside-touch and back cancels. onViewCreated
 * fills in the texts and wires the buttons, and onActivityCreated clears the window background.
 */
package com.prirofen.akapp.widget.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.CommitDialogFragment
import androidx.fragment.app.DialogFragment
import com.prirofen.akapp.R
import com.prirofen.akapp.interf.DialogListener

class UpdatePhoneNoticeDialog: CommitDialogFragment() {

    /**
     * While this is null, both buttons do nothing.
     */
    private var mListener: DialogListener? = null

    fun setOnConfirmListener(listener: DialogListener) {
        mListener = listener
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_update_phone_notice, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the arguments or the key are missing, an empty string is shown.
        view.findViewById<TextView>(R.id.update_phone_notice_title_tv)
                .text = arguments?.getString("intent_extra_title_text") ?: ""


        view.findViewById<TextView>(R.id.update_phone_notice_content_tv)
                .text =  arguments?.getString("intent_extra_content_text") ?: ""


        // No dismissal happens here. Each button passes the current dialog to the listener, which
        // chooses what to do with it.
        view.findViewById<View>(R.id.back_btn).setOnClickListener { mListener?.dismiss(dialog) }
        view.findViewById<View>(R.id.agree_btn).setOnClickListener { mListener?.confirm(dialog) }


    }



    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {

        fun getInstance(title: String, content: String): UpdatePhoneNoticeDialog {
            val dialog = UpdatePhoneNoticeDialog()
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.WidthFitDialog)
            // Set before showing, so the fragment-level flag agrees with the dialog flags set in
            // onCreateDialog.
            dialog.isCancelable = false
            dialog.arguments = Bundle().apply {
                putString("intent_extra_title_text", title)
                putString("intent_extra_content_text", content)
            }
            return dialog
        }
    }
}
