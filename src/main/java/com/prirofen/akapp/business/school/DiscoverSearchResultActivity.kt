/*
 * Shows DiscoverFragment2 full screen as a search result. Rudolph fills the extras in initView,
 * then initData builds the fragment with the keyword, showMaterial and isBearer true, adds it to
 * frame_layout and moves it to tab index.
 */
package com.prirofen.akapp.business.school

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route
import com.prirofen.akapp.R
import com.prirofen.akapp.base.BaseActivity
import com.prirofen.akapp.utils.StatusBarUtils
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler

@Route
class DiscoverSearchResultActivity : BaseActivity() ,DefaultHardwareBackBtnHandler {

    /**
     * Tab the fragment opens on, 0 when the extra is absent.
     */
    @Extra
    var index = 0

    @Extra
    var keyword: String = ""
    @Extra
    var showMaterial: Boolean = true


    override fun getLayoutId(): Int {
        return R.layout.activity_discovery_search_result
    }

    override fun initView() {
        Rudolph.bind(this)
    }

    override fun initData() {
        StatusBarUtils.transparentStatusBar(this)
        val beginTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        var fragment: Fragment? = DiscoverFragment2Router.builder()
                .keyword(keyword)
                .showMaterial(showMaterial)
                .isBearer(true)
                .build()
                .execute()
        if (fragment != null) {
            beginTransaction.add(R.id.frame_layout, fragment)
            // commitAllowingStateLoss lets the add go through even after state is saved, but the
            // fragment may then be lost if the activity is recreated.
            beginTransaction.commitAllowingStateLoss()
            (fragment as DiscoverFragment2).setCurrentItem(index)
        }
    }

    /**
     * 必须实现
     */
    override fun invokeDefaultOnBackPressed() {
        // React Native calls this when its JavaScript side leaves a back press unhandled, and the
        // superclass then closes the screen.
        super.onBackPressed()
    }
}
