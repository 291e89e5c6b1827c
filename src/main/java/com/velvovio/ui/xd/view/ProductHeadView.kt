/*
 * Fills a product header from IProductTitle. Data binding shows the bound fields, while the code
 * picks the label icon from productLabel and rebuilds the coupon row as one TextView chip per
 * string. getHeadImage lets callers load the header image themselves.
 */
package com.velvovio.ui.xd.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.velvovio.ui.tpv.R
import com.velvovio.ui.tpv.RetryImageView
import com.velvovio.ui.tpv.databinding.TsvXHeadBinding
import com.velvovio.ui.xd.entity.IProductTitle
import com.bridalix.arch.utils.DisplayUtils

class ProductHeadView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val dataBinding: TsvXHeadBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tsv_x_head, this, true)

    fun setForwardInfo(productTitle: IProductTitle?) {
        productTitle?.let {
            dataBinding.data = it
            /*头部标签*/
            val productLabel = it.productLabel
            productLabel?.let { tag ->
                if (tag == 1) {//大清仓
                    dataBinding.xHeadLabel.setImageResource(R.drawable.tsv_big_clearance_icon)
                } else if (tag == 2) {//出海
                    dataBinding.xHeadLabel.setImageResource(R.drawable.tsv_shoal_oversea_icon)
                }
            }
            /*优惠券*/
            val couponStr = it.coupon
            if (!couponStr.isNullOrEmpty()) {
                // Old chips are cleared only when a new list is present, so null or empty coupons
                // keep whatever is already shown.
                dataBinding.couponLl.removeAllViews()
                couponStr.forEach { item ->
                    val textView = getCoupon(item)
                    // The layout params exist only after addView, so the 4 dp end margin is set
                    // afterwards; the cast relies on couponLl creating LinearLayout params.
                    dataBinding.couponLl.addView(textView)
                    (textView.layoutParams as LinearLayout.LayoutParams).marginEnd =
                        DisplayUtils.dip2px(context, 4f)
                }
            }
        }
    }

    fun getHeadImage(): RetryImageView {
        return dataBinding.xHeadLogo
    }

    private fun getCoupon(coupon: String): TextView {
        // Gives 12 sp red text on a shaped background, padded 4 dp horizontally and 1 dp
        // vertically.
        val textView = TextView(context)
        textView.text = coupon
        textView.setTextSize(12f)
        textView.setTextColor(ContextCompat.getColor(context, R.color.tsv_color_ff1010))
        textView.setBackgroundResource(R.drawable.tsv_shape_ff9d9d_r1)
        val dp4 = DisplayUtils.dip2px(context, 4f)
        val dp1 = DisplayUtils.dip2px(context, 1f)
        textView.setPadding(dp4, dp1, dp4, dp1)
        return textView
    }
}
