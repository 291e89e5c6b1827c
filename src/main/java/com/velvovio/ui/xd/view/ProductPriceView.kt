/*
 * Shows a product's price block by inflating tsv_x_product_money into this layout and binding an
 * IProductPrice to it. The drop-price text is then struck through.
 */
package com.velvovio.ui.xd.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.velvovio.ui.tpv.R
import com.velvovio.ui.tpv.databinding.TsvXProductMoneyBinding
import com.velvovio.ui.xd.entity.IProductPrice

/**
 *商品价格
 */
class ProductPriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr){

    private val dataBinding: TsvXProductMoneyBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tsv_x_product_money, this, true)

    /**
     * Null data leaves the view unchanged. The strike-through is added to productDropPrice's other
     * paint flags.
     */
    fun setForwardInfo(data: IProductPrice?) {
        data?.let {
            dataBinding.data = it
            // Calling this again leaves the flags unchanged, because the bit is already set.
            dataBinding.productDropPrice.paint.flags = dataBinding.productDropPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }
}
