/*
 * Shows a list of ProductAttributeBean rows in a RecyclerView. Each item layout is inflated
 * through data binding and drawn by a ProductCodeViewHolder. The adapter keeps the list passed to
 * its constructor and changes it in place, so itemCount always follows that list.
 */
package com.bridalix.akc.home.view.widget.purchase.productcode

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bridalix.akc.home.R
import com.bridalix.akc.home.databinding.HomeRvItemProductCodeBinding
import com.bridalix.akc.home.view.widget.purchase.add.ProductAttributeBean

class ProductCodeAdapter(
    private var data: MutableList<ProductAttributeBean>?
) :
    RecyclerView.Adapter<ProductCodeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductCodeViewHolder {
        val dataBinding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.home_rv_item_product_code,
            parent,
            false
        )
        // The cast holds because the layout above generates HomeRvItemProductCodeBinding.
        return ProductCodeViewHolder(dataBinding as HomeRvItemProductCodeBinding)
    }

    override fun onBindViewHolder(holder: ProductCodeViewHolder, position: Int) {
        val bean = data?.get(position)
        if (bean != null)
            // Only the final position passes true, so the holder hides the bottom divider on that
            // row alone.
            holder.bind(bean, position == itemCount - 1)
    }

    fun setNewData(dataList: MutableList<ProductAttributeBean>?) {
        // Null or empty input returns early and leaves the rows already shown in place.
        if (dataList.isNullOrEmpty()) {
            return
        }
        // The held list is cleared and refilled rather than replaced, so if it was null it stays
        // null and nothing appears.
        data?.clear()
        data?.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }
}
