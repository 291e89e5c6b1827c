/*
 * Shows a guide popup sized to its content; it neither takes focus nor closes on outside touches,
 * so within its own view only a tap on viewClick dismisses it.
 */
package com.prirofen.akapp.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.databinding.DataBindingUtil

import com.prirofen.akapp.R
import com.prirofen.akapp.databinding.DialogGuideForwardBinding

class RightForwardPopup : PopupWindow {
    private lateinit var binding: DialogGuideForwardBinding

    /**
     * Uses the no-argument PopupWindow constructor, then sets the content, size and touch rules in
     * initForward.
     */
    constructor(context: Context?) : super() {
        initForward(context)
    }

    private fun initForward(context: Context?) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.dialog_guide_forward,
            null, false
        )
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = false
        isOutsideTouchable = false
        binding.viewClick.setOnClickListener { dismiss() }
    }
}
