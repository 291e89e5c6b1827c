package com.prirofen.akapp.activity.view

import com.prirofen.akapp.api.entity.BrandIndexLive

/**
 * 品牌列表页面View
 *
 * MVP模式View接口
 */
interface BrandIndexView : BaseView {

    /**
     * 显示正在加载
     * @param isLoading
     */
    fun showLoading(isLoading: Boolean)

    /**
     * 显示品牌列表
     * @param brandList
     */
    fun showBrandLive(brandList: BrandIndexLive?, isLoadMore: Boolean)
}
