/*
 * Brand index tab whose getPageType2 is 2. Each time showBrandList receives a result, it forwards
 * the live, foreshow and hide counts to countListener.
 */
package com.prirofen.akapp.business.brand.view.fragment

import com.prirofen.akapp.business.brand.model.BrandIndexLive

class BrandIndexLiveFragment : BaseBrandIndexFragment() {
    override fun showBrandList(brandIndexLive: BrandIndexLive, refresh: Boolean) {
        super.showBrandList(brandIndexLive, refresh)
        countListener?.updateTabCounts(brandIndexLive.liveCount, brandIndexLive.foreShowCount, brandIndexLive.hideCount)
    }

    override fun getPageType2(): Int {
        return 2
    }
}
