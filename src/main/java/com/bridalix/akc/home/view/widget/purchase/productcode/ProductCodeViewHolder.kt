/*
 * Binds one SKU attribute row: up to three spec name/value pairs, the stock count, the SKU code
 * and a copy button. Every view is set on each bind, in both branches, so a reused holder keeps no
 * value from the row it showed before.
 */
package com.bridalix.akc.home.view.widget.purchase.productcode

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bridalix.akc.home.databinding.HomeRvItemProductCodeBinding
import com.bridalix.akc.home.view.widget.purchase.add.ProductAttributeBean
import com.bridalix.arch.utils.ClipboardUtils
import com.bridalix.arch.utils.StringUtils
import com.bridalix.arch.utils.ToastUtils

class ProductCodeViewHolder(
    private val binding: HomeRvItemProductCodeBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * A spec block is hidden only when both its name and value are empty, so a name "Color" with
     * an empty value still shows the block.
     */
    @SuppressLint("SetTextI18n")
    fun bind(productAttributeBean: ProductAttributeBean, isLast: Boolean) {
        //规格1
        if (StringUtils.isEmpty(productAttributeBean.firstSalePropertyName)
            && StringUtils.isEmpty(productAttributeBean.firstSalePropertyValue)
        ) {
            binding.llFirstProperty.visibility = View.GONE
        } else {
            binding.llFirstProperty.visibility = View.VISIBLE
        }
        binding.tvFirstPropertyTitle.text = productAttributeBean.firstSalePropertyName
        binding.tvFirstPropertyValue.text = productAttributeBean.firstSalePropertyValue

        //规格2
        if (StringUtils.isEmpty(productAttributeBean.secondSalePropertyName)
            && StringUtils.isEmpty(productAttributeBean.secondSalePropertyValue)
        ) {
            binding.llSecondProperty.visibility = View.GONE
        }else{
            binding.llSecondProperty.visibility = View.VISIBLE
        }
        binding.tvSecondPropertyTitle.text = productAttributeBean.secondSalePropertyName
        binding.tvSecondPropertyValue.text = productAttributeBean.secondSalePropertyValue

        //规格3
        if (StringUtils.isEmpty(productAttributeBean.thirdSalePropertyName)
            && StringUtils.isEmpty(productAttributeBean.thirdSalePropertyValue)
        ) {
            binding.llThirdProperty.visibility = View.GONE
        }else{
            binding.llThirdProperty.visibility = View.VISIBLE
        }
        binding.tvThirdPropertyTitle.text = productAttributeBean.thirdSalePropertyName
        binding.tvThirdPropertyValue.text = productAttributeBean.thirdSalePropertyValue

        //库存
        val stock = productAttributeBean.stock ?: 0
        if (stock > 0){
            binding.tvProductStock.visibility = View.VISIBLE
            binding.tvProductStock.text = productAttributeBean.stock.toString()
        }else{
            binding.tvProductStock.visibility = View.GONE
        }

        // The copy button appears only when skuId62 is non-empty; otherwise the code text is
        // cleared so no earlier row's code stays visible.
        if (!StringUtils.isEmpty(productAttributeBean.skuId62)){
            binding.tvCopyProductCode.visibility = View.VISIBLE
            binding.tvProductCode.text = productAttributeBean.skuId62
        }else{
            binding.tvCopyProductCode.visibility = View.GONE
            binding.tvProductCode.text = ""
        }

        // This hides the divider under the last row, as flagged by the adapter.
        if (isLast)
            binding.viewBottomDivider.visibility = View.GONE
        else
            binding.viewBottomDivider.visibility = View.VISIBLE

        // The listener is replaced on every bind, and the toast appears only when setPrimaryClip
        // reports success.
        binding.tvCopyProductCode.setOnClickListener {
            if (ClipboardUtils.get()
                    .setPrimaryClip(productAttributeBean.skuId62)
            ) {
                ToastUtils.getInstance().showShort("复制商品编码成功")
            }
        }
    }
}
