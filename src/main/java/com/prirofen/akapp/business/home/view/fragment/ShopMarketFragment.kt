package com.prirofen.akapp.business.home.view.fragment

import android.app.Activity
import android.os.Bundle
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route
import com.prirofen.akapp.business.home.view.HomeTabFragment
import com.prirofen.akapp.rn.runtime.RNFragment
import com.prirofen.akapp.utils.StatusBarUtils
import com.bridalix.arch.mark.protocol.bean.annotaion.Page

@Route
@Page(name = "店铺聚合")
class ShopMarketFragment : RNFragment(), HomeTabFragment {

    @Extra
    override var launchOptions: Bundle? = null

    @Extra
    override var componentName: String = "shopMarket"

    /**
     * The status bar style is reapplied on every resume, so it matches this tab each time the tab
     * returns.
     */
    override fun onResume() {
        super.onResume()
        setStatusBarColor()
    }

    private fun setStatusBarColor() {
        try {
            StatusBarUtils.transparentStatusBar(activity)
            // Throws if the context is null or is not an `Activity`. The catch below logs it and
            // leaves the status bar unchanged.
            StatusBarUtils.setAndroidNativeLightStatusBar(context as Activity, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This tab ignores category and sub-index selection.
     */
    override fun setCategoryId(categoryId: String?) {
    }

    override fun setCurrentItem(subIndex: Int) {
    }
}
