/*
 * Inflates a card showing a product number with its elevation zeroed, and hands out the product
 * image and the number row so callers can fill or hide them.
 */
package com.velvovio.ui.tpv

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

class ProductNumberView constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(
    context, attrs
) {
    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.tsv_product_number_view_layout, this, true)
        val numberView:CardView = findViewById(R.id.number_cv)
        numberView.cardElevation = 0.0f
        numberView.maxCardElevation = 0.0f
    }

    fun setProductNumber(number: String){
        // The given text follows the "商品编号:" label exactly as passed, empty included.
        findViewById<TextView>(R.id.product_number).text = "商品编号:$number"

    }

    fun getProductImage(): RetryImageView {
        return findViewById<RetryImageView>(R.id.product_image)
    }
    /**
     * Returns the row holding the number, typed only as View.
     */
    fun getProductNumber(): View {
        return findViewById<LinearLayout>(R.id.number_ll)
    }
}
