/*
 * Binds an ITimeState to the tsv_x_product_time_state layout, which is inflated into this view.
 * The layout's bindings do all of the display work.
 */
package com.velvovio.ui.xd.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.velvovio.ui.tpv.R
import com.velvovio.ui.tpv.databinding.TsvXProductTimeStateBinding
import com.velvovio.ui.xd.entity.ITimeState

/**
 *时间和库存view
 */
class ProductTimeStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr){

    private val dataBinding: TsvXProductTimeStateBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tsv_x_product_time_state, this, true)

    fun setForwardInfo(timeState: ITimeState?) {
        // Null data leaves the previously bound values in place.
        timeState?.let {
            dataBinding.data = it
        }
    }

}
