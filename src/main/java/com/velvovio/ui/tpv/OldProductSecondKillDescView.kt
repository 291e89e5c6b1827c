/*
 * Fills a seckill description block with price, time state, product title, size, style and style
 * number from a ForwardProductVO. The layout is inflated during construction, and setForwardInfo
 * then writes into its views by ID.
 */
package com.velvovio.ui.tpv

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.velvovio.ui.model.ForwardProductVO
import com.velvovio.ui.model.ProductPosterInfoVO
import com.velvovio.ui.model.ShareProductInfoVO

class OldProductSecondKillDescView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    /**
     * 设置秒杀内容数据
     *
     * @param forwardProductVO
     */
    fun setForwardInfo(forwardProductVO: ForwardProductVO?) {
        val productMoneyView: ProductMoneyView = findViewById(R.id.product_old_money)
        val productTimeStateView: ProductTimeStateView = findViewById(R.id.product_first_time)

        // Money and time views receive the value before the null check, so they are also called
        // with null.
        productMoneyView.setProductMoney(forwardProductVO)
        productTimeStateView.setTimeState(forwardProductVO)

        // Each missing level (the value, posterInfo, productInfo) returns early and leaves the
        // text views with their earlier text.
        if (null == forwardProductVO) {
            return
        }

        //productInfo 里的信息
        val posterInfo: ProductPosterInfoVO? = forwardProductVO.posterInfo
        if(null == posterInfo) {
            return
        }
        val productInfo: ShareProductInfoVO? = posterInfo.productInfo
        if(null == productInfo) {
            return
        }

        //产品名称
        val productName: String? = productInfo.productName
        findViewById<TextView>(R.id.product_title).apply {
            text = productName
        }

        //款色
        val productSize: String? =
                if(productInfo.isForwardOutOfStock) {
                    productInfo.sizeFilterDesc
                } else {
                    productInfo.sizeDesc
                }

        findViewById<TextView>(R.id.product_old_size).apply {
            text = productSize
        }

        //款式
        val productStyle: String? = productInfo.designDesc

        findViewById<TextView>(R.id.product_old_style).apply {
            text = productStyle
        }

        //款号
        val productStyleNumber: String? = productInfo.designNumDesc

        findViewById<TextView>(R.id.product_old_style_number).apply {
            text = productStyleNumber
        }
    }

    /**
     * Fixed height of 191, not measured from the layout.
     */
    fun getAllViewHeight(): Int {
        return 191
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        inflate  = LayoutInflater.from(context).inflate(R.layout.tsv_product_old_desc_second_kill_view_layout,
                this, true)
    }

    /**
     * Assigned by init from the init block; with attachToRoot true the returned view is this
     * layout itself.
     */
    private lateinit var inflate: View



    init {
        init(context, attrs)
    }
}
