package com.prirofen.akapp.fragment.model

import com.prirofen.akapp.api.entity.CartProduct
import com.chad.library.adapter.base.entity.MultiItemEntity

//SKU级别的购物车
class CardProductNode : MultiItemEntity{

    private lateinit var product: CartProduct

    /**
     * Nodes match when their products are equal; a node without a product matches only itself.
     */
    override fun equals(other: Any?): Boolean {
        if (other is CardProductNode) {
            return if (this::product.isInitialized && other::product.isInitialized) other.product == product else other === this
        }
        return super.equals(other)
    }

    //内部集合类型   1 sku
    override fun getItemType(): Int {
        return 1
    }

}
