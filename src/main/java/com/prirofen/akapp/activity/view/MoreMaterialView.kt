package com.prirofen.akapp.activity.view

import com.prirofen.akapp.api.entity.ProductWrapper
import com.prirofen.akapp.entity.Material

/**
 * The product's material screen as its presenter drives it; unlike CategoryIndexView, it does not
 * extend BaseView.
 */
interface MoreMaterialView {
    fun showMaterials(materialList: ArrayList<Material>)

    fun showProduct(product: ProductWrapper)

    fun hideRefresh()

    fun onPageChanged(type: Int)
}
