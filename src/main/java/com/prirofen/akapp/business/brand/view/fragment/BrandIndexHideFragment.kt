/*
 * Brand index tab whose getPageType2 is 3. It forwards the three tab counts to countListener and
 * keeps the latest result in live.
 */
package com.prirofen.akapp.business.brand.view.fragment

import com.prirofen.akapp.business.brand.model.BrandIndexLive

class BrandIndexHideFragment : BaseBrandIndexFragment() {
    /**
     * Reading this before the first showBrandList call throws, because lateinit has no value until
     * then.
     */
    lateinit var live: BrandIndexLive

    override fun showBrandList(brandIndexLive: BrandIndexLive, refresh: Boolean) {
        super.showBrandList(brandIndexLive, refresh)
        live = brandIndexLive
        countListener?.updateTabCounts(brandIndexLive.liveCount, brandIndexLive.foreShowCount, brandIndexLive.hideCount)
    }

    override fun getPageType2(): Int {
        return 3
    }
}
