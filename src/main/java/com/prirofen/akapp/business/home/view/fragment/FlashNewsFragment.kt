/*
 * Hosts the flash-news React Native component as a home tab. Route extras supply its launch
 * options and component name. A non-null news code from the tab host is passed to the running
 * component through updateParams. Each resume makes the status bar transparent with the light flag
 * on, and any failure there is only logged.
 */
package com.prirofen.akapp.business.home.view.fragment

import android.app.Activity
import android.os.Bundle

import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route

import com.prirofen.akapp.business.home.view.HomeTabFragment
import com.prirofen.akapp.rn.runtime.RNFragment
import com.prirofen.akapp.utils.StatusBarUtils
import com.bridalix.arch.logger.core.MXLog

/**
 *@Description 首页中的快报
 */
@Route
class FlashNewsFragment : RNFragment(), HomeTabFragment {

    @Extra
    override var launchOptions: Bundle? = null

    /**
     * Holds "flashNews" unless a route extra sets another name.
     */
    @Extra
    override var componentName: String = "flashNews"


    //设置新闻快讯的code
    override fun setFlashNewsCode(newsCode: String?) {
        MXLog.i("FlashNewsFragment", "newsCode $newsCode")
        // A null code is only logged, so the component keeps the params it already has.
        if (newsCode != null) {
            val bundle = Bundle()
            bundle.putString("newsCode", newsCode)
            updateParams(bundle)
        }
    }

    /**
     * Category and sub-tab changes do nothing in this tab.
     */
    override fun setCategoryId(categoryId: String?) {

    }

    override fun setCurrentItem(subIndex: Int) {
    }

    override fun onResume() {
        super.onResume()
        setStatusBarColor()
    }

    private fun setStatusBarColor(){
        try {
            StatusBarUtils.transparentStatusBar(activity)
            // The cast throws if the context is not an Activity; the catch below logs that instead
            // of crashing.
            StatusBarUtils.setAndroidNativeLightStatusBar(context as Activity, true)
        }catch (e: Exception){
            MXLog.e("FlashNewsFragment", "setStatusBarColor error..", e)
        }
    }
    companion object {
    }
}
