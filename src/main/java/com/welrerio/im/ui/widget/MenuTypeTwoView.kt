/*
 * Wraps the consult business menu layout in a FrameLayout, and callers reach its child views
 * through binding. The layout is inflated into this frame the first time binding is read.
 */
package com.welrerio.im.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.welrerio.im.ui.R
import com.welrerio.im.ui.databinding.ItemConsultBusinessMenuViewBinding

class MenuTypeTwoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * The frame stays empty until binding is first accessed, so a caller must read it before the
     * menu shows anything.
     */
    val binding: ItemConsultBusinessMenuViewBinding by lazy {
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_consult_business_menu_view, this, true)
    }
}
