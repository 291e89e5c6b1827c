package com.prirofen.akapp.business.home.view.fragment

import android.app.Activity
import android.os.Bundle
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route
import com.prirofen.akapp.business.home.view.HomeTabFragment
import com.prirofen.akapp.rn.runtime.RNFragment
import com.prirofen.akapp.utils.StatusBarUtils
import com.bridalix.arch.logger.core.MXLog

@Route
class VideoBuyFragment : RNFragment(), HomeTabFragment {

    companion object

    @Extra
    override var launchOptions: Bundle? = null

    @Extra
    override var componentName: String = "videoBuy"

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
            // Throws if the context is null or is not an `Activity`. The error is logged and the
            // status bar stays as it was.
            StatusBarUtils.setAndroidNativeLightStatusBar(context as Activity, true)
        } catch (e: Exception) {
            MXLog.e("VideoBuyFragment", "setStatusBarColor error..", e)
        }
    }

    /**
     * Category and sub-index selection have no effect on this tab.
     */
    override fun setCategoryId(categoryId: String?) {
    }

    override fun setCurrentItem(subIndex: Int) {
    }
}
