/*
 * Brand index tab whose getPageType2 is 1. After the base class shows the list, it passes the
 * live, foreshow and hide counts to countListener, if one is set.
 */
package com.prirofen.akapp.business.brand.view.fragment

import com.prirofen.akapp.business.brand.model.BrandIndexLive

class BrandIndexHeraldFragment : BaseBrandIndexFragment() {
    override fun showBrandList(brandIndexLive: BrandIndexLive, refresh: Boolean) {
        super.showBrandList(brandIndexLive, refresh)
        countListener?.updateTabCounts(brandIndexLive.liveCount, brandIndexLive.foreShowCount, brandIndexLive.hideCount)
    }

    override fun getPageType2(): Int {
        return 1
    }
}
