/*
 * Shows a bottom dialog for rating a smart-bot message: each opinion in the message's
 * SmartFeedbackBody becomes a checkable label in a FlexboxLayout, and a text field takes a
 * free-form comment. getInstance puts the message into the arguments, and onCreate or onIntent
 * reads it back. setViewStates then builds the labels and wires the text watcher and the submit
 * button. Label clicks and text edits both recompute whether submit is enabled. On submit, the
 * typed text and every label's checked state are written into the body, and the message is handed
 * to onSubmitFeedbackCallback.
 */
package com.welrerio.im.ui.widget

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageButton

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView

import com.welrerio.im.akc.db.protocol.message.body.smart.SmartFeedback
import com.welrerio.im.akc.db.protocol.message.body.smart.SmartFeedbackBody
import com.welrerio.im.akc.db.protocol.model.MChatMessage
import com.welrerio.im.ui.R
import com.welrerio.im.ui.dialog.BottomDialog
import com.google.android.flexbox.FlexboxLayout
import com.bridalix.arch.utils.DisplayUtils

class SmartFeedbackDialog : BottomDialog() {

    /**
     * The same object is edited in place on submit and then set back on chatMessage, so its old
     * opinions and feedback are replaced.
     */
    private var feedbackBody: SmartFeedbackBody? = null
    private var chatMessage: MChatMessage? = null
    /**
     * Nothing else receives the result; while this is null, tapping submit has no effect.
     */
    var onSubmitFeedbackCallback: OnSubmitFeedbackCallback? = null

    companion object {
        const val TAG = "FeedbackDialog"
        const val MESSAGE_OBJECT_KEY = "message_object_key"
        /**
         * Puts the message into the arguments bundle under MESSAGE_OBJECT_KEY, where onCreate
         * reads it back.
         */
        fun getInstance(message: MChatMessage): SmartFeedbackDialog {
            val smartFeedbackDialog = SmartFeedbackDialog()
            smartFeedbackDialog.setStyle(STYLE_NO_TITLE, R.style.BottomMenuDialog)
            val bundle = Bundle()
            bundle.putSerializable(MESSAGE_OBJECT_KEY, message)
            smartFeedbackDialog.arguments = bundle
            return smartFeedbackDialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            chatMessage = it.getSerializable(MESSAGE_OBJECT_KEY) as? MChatMessage
            // A missing message, or one without a SmartFeedbackBody, leaves feedbackBody null: no
            // labels are built and submit does nothing.
            feedbackBody = chatMessage?.getBodyOf(SmartFeedbackBody::class.java)
        }
    }

    /**
     * Reloads message and body from a bundle, using the same key and the same null handling as
     * onCreate.
     */
    override fun onIntent(bundle: Bundle) {
        chatMessage = bundle.getSerializable(MESSAGE_OBJECT_KEY) as? MChatMessage
        feedbackBody = chatMessage?.getBodyOf(SmartFeedbackBody::class.java)
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_smart_bot_dissatisfaction
    }

    override fun setViewStates() {
        requireView().findViewById<ImageButton>(R.id.msg_smart_bot_dissatisfaction_close_ib).setOnClickListener { dialog?.dismiss() }
        // The label row is made visible only when there is at least one opinion; otherwise it
        // keeps the visibility set by the layout.
        if ((feedbackBody?.opinions?.size ?: 0) > 0) {
            requireView().findViewById<FlexboxLayout>(R.id.msg_smart_bot_dissatisfaction_label_layout).visibility = View.VISIBLE
            feedbackBody?.opinions?.apply {
                forEach {
                    // This return leaves setViewStates itself, not just the loop, so without a
                    // context the text watcher and submit listener below are never attached.
                    context ?: return
                    requireView().findViewById<FlexboxLayout>(R.id.msg_smart_bot_dissatisfaction_label_layout).addView(createLabelView(requireContext(), it))
                }
            }
        }
        requireView().findViewById<AppCompatEditText>(R.id.msg_smart_bot_dissatisfaction_message_feedback_et).addTextChangedListener(object :
            TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Edits re-run the submit check, but that check looks only at the labels, so typing
            // alone never enables submit.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setFeedbackSubmitState()
            }

            override fun afterTextChanged(s: Editable?) {
                // Only shows the length against 100 (for example "37/100"); the text is not
                // limited here.
                val length = s?.length ?: 0
                "$length/100".also {
                    requireView().findViewById<AppCompatTextView>(R.id.msg_smart_bot_dissatisfaction_message_feedback_count_tv).text = it
                }
            }
        })
        // 反馈提交
        requireView().findViewById<AppCompatTextView>(R.id.txSubmit).setOnClickListener {
            // 该路径走通才能提交
            onSubmitFeedbackCallback?.let { callback ->
                feedbackBody?.let { body ->
                    chatMessage?.apply {
                        // The text and the label states must be written into body before setBody,
                        // so the callback gets the message with the new values.
                        body.feedback = requireView().findViewById<AppCompatEditText>(R.id.msg_smart_bot_dissatisfaction_message_feedback_et).text.toString()
                        body.opinions = getSelectedFeedback()
                        setBody(feedbackBody)
                        callback.onSubmit(this)
                    }
                }
            }
        }
    }

    private fun createLabelView(context: Context, item: SmartFeedback): CheckedTextView {
        val labelView = CheckedTextView(context)
        val layoutParams = FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.WRAP_CONTENT,
            FlexboxLayout.LayoutParams.WRAP_CONTENT
        )
        val horizontalPadding = DisplayUtils.dip2px(context, 3f)
        val verticalPadding = DisplayUtils.dip2px(context, 8f)
        val textPadding = DisplayUtils.dip2px(context, 12f)
        layoutParams.setMargins(horizontalPadding, 0, horizontalPadding, 0)
        labelView.layoutParams = layoutParams
        labelView.setPadding(textPadding, verticalPadding, textPadding, verticalPadding)
        labelView.textSize = 12f
        val textColors = context.resources.getColorStateList(R.color.selector_smart_dissatifaction_text_color)
        labelView.setTextColor(textColors)
        // Checked labels use the checked background and all others use the unchecked one, so the
        // look follows isChecked as toggle() changes it.
        val background = StateListDrawable()
        val uncheckedDrawable = context.resources.getDrawable(R.drawable.shape_satisfaction_label_unchecked_bg)
        val checkedDrawable = context.resources.getDrawable(R.drawable.shape_satisfaction_label_checked_bg)
        background.addState(intArrayOf(-android.R.attr.state_checked), uncheckedDrawable)
        background.addState(intArrayOf(android.R.attr.state_checked), checkedDrawable)
        labelView.background = background
        labelView.text = item.text
        labelView.setOnClickListener {
            labelView.toggle()
            setFeedbackSubmitState()
        }
        // Opinions already marked valid start checked and are not clickable, so the user cannot
        // uncheck them. This follows the click listener, which makes the view clickable.
        labelView.isClickable = !item.validity
        labelView.isFocusable = !item.validity
        labelView.isChecked = item.validity

        return labelView
    }

    /**
     * Submit is enabled as soon as one label is checked, including labels that start checked
     * because their validity is true. Every child of the label layout is cast to CheckedTextView,
     * so only createLabelView output may be added there.
     */
    private fun setFeedbackSubmitState() {
        var canSubmit = false
        for (i in 0 until requireView().findViewById<FlexboxLayout>(R.id.msg_smart_bot_dissatisfaction_label_layout).childCount) {
            val checkedLabel = requireView().findViewById<FlexboxLayout>(R.id.msg_smart_bot_dissatisfaction_label_layout).getChildAt(i) as CheckedTextView
            if (checkedLabel.isChecked) {
                canSubmit = true
                break
            }
        }
        requireView().findViewById<AppCompatTextView>(R.id.txSubmit).isEnabled = canSubmit
    }

    /**
     * Returns one entry for every label, checked or not, with validity set to its checked state.
     * For example, labels A, B and C with only B checked give A=false, B=true and C=false, in
     * display order.
     */
    private fun getSelectedFeedback(): List<SmartFeedback> {
        val result = arrayListOf<SmartFeedback>()
        for (i in 0 until requireView().findViewById<FlexboxLayout>(R.id.msg_smart_bot_dissatisfaction_label_layout).childCount) {
            val view = requireView().findViewById<FlexboxLayout>(R.id.msg_smart_bot_dissatisfaction_label_layout).getChildAt(i) as CheckedTextView
            result.add(SmartFeedback(view.text.toString()).apply { validity = view.isChecked })
        }
        return result
    }
}
