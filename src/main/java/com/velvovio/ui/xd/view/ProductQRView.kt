/*
 * Shows the product-and-QR section of the newer invitation template. Binding fills the fixed
 * fields from IQRInfo, and each tag string becomes a small text in shopLabel with the
 * tsv_qr_label_select drawable on its left. getQRHead exposes the head image so callers can load
 * it.
 */
package com.velvovio.ui.xd.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.velvovio.ui.tpv.R
import com.velvovio.ui.tpv.RetryImageView
import com.velvovio.ui.tpv.databinding.TsvXQrViewBinding
import com.velvovio.ui.tpv.widget.DrawableLeftCenterTextView
import com.velvovio.ui.xd.entity.IQRInfo
import com.bridalix.arch.utils.DisplayUtils

/**
 *新版邀请模板页面-商品与二维码
 */
class ProductQRView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val TAG: String = "ProductQRView"
    private val dataBinding: TsvXQrViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tsv_x_qr_view, this, true)

    fun setForwardInfo(qrInfoVO: IQRInfo?) {
        qrInfoVO?.let {
            dataBinding.data = qrInfoVO
            /*标签*/
            val labelStr = it.tags
            if (!labelStr.isNullOrEmpty()) {
                // Cleared only when a new tag list is present, so null or empty tags leave the
                // earlier labels in place.
                dataBinding.shopLabel.removeAllViews()
                labelStr.forEach { item ->
                    dataBinding.shopLabel.addView(getLabel(item))
                }
            }
        }
    }

    fun getQRHead(): RetryImageView {
        return dataBinding.ivHead
    }

    private fun getLabel(coupon: String): TextView {
        val drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.tsv_qr_label_select)
        // setCompoundDrawables uses the bounds already set on the drawable, so they are set to its
        // minimum size first; without them it would draw at zero size.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        val aTextView = DrawableLeftCenterTextView(context)
        aTextView.compoundDrawablePadding = DisplayUtils.dip2px(context, 3f)
        aTextView.text = coupon
        aTextView.setTextSize(10f)
        aTextView.gravity = Gravity.CENTER
        aTextView.setCompoundDrawables(drawable, null, null, null)
        aTextView.setTextColor(ContextCompat.getColor(context, R.color.tsv_color_666666))
        // Adds only right padding of 8 dp, which separates each label from the next.
        aTextView.setPadding(0, 0, DisplayUtils.dip2px(context, 8f),0)
        return aTextView
    }

}
