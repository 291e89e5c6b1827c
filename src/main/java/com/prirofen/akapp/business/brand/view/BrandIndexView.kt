/*
 * View contract for the brand index: it receives loaded lists with their paging flag, and
 * refresh-state changes.
 */
package com.prirofen.akapp.business.brand.view

import com.prirofen.akapp.activity.view.BaseView
import com.prirofen.akapp.business.brand.model.BrandIndexLive

interface BrandIndexView : BaseView {
    fun showBrandList(response: BrandIndexLive, pageNext: Boolean)

    fun setRefresh(refresh: Boolean)
}
