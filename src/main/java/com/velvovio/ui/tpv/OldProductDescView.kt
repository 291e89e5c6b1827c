/*
 * Inflates an old-template product description layout into itself, fills its price, title, size
 * and style texts from a ForwardProductVO, and reports a height estimate made of a fixed amount
 * plus the extra height of the price block.
 */
package com.velvovio.ui.tpv

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.velvovio.ui.model.ForwardProductVO

/**
 * 旧模板描述
 */
class OldProductDescView(context: Context, attrs: AttributeSet?):
    LinearLayout(context, attrs){

    private lateinit var inflate: View

    init {
        // Attaches the layout to this view at construction, so the findViewById lookups below can
        // find its children.
        inflate = LayoutInflater.from(context).inflate(R.layout.tsv_product_old_desc_view_layout,  this,true)
    }

    fun setForwardInfo(forwardProductVO: ForwardProductVO?){
        findViewById<OldProductMoneyView>(R.id.product_old_money).setProductMoney(forwardProductVO)

        if (forwardProductVO?.posterInfo?.productInfo != null) {
            val productInfo = forwardProductVO?.posterInfo?.productInfo

            findViewById<TextView>(R.id.product_title).text = productInfo?.productName
            // Out-of-stock forwards show the filtered size description instead of the full one.
            if (productInfo?.isForwardOutOfStock == true) {
                findViewById<TextView>(R.id.product_old_size).text = productInfo?.sizeFilterDesc
            }else {
                findViewById<TextView>(R.id.product_old_size).text = productInfo?.sizeDesc
            }
            findViewById<TextView>(R.id.product_old_style).text = productInfo?.designDesc
            findViewById<TextView>(R.id.product_old_style_number).text = productInfo?.designNumDesc
        }
    }

    val allViewHeight:Int
        get() {

            // For example, when the price view adds 20, the result is 140 + 27 + 20 = 187.
            var height = 140 + 27         //固定高度 +line高度

        var moneyHeight = findViewById<OldProductMoneyView>(R.id.product_old_money).getProductAddHeight()
            height += moneyHeight

            return height
        }

}
