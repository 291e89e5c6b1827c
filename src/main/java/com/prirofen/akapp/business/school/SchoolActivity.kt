/*
 * Opens DiscoverFragment2 full screen on tab index. Rudolph fills the extras in initView before
 * initData builds the fragment. Unlike the search screen, it passes no keyword.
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
class SchoolActivity : BaseActivity() ,DefaultHardwareBackBtnHandler{

    @Extra
    var index = 0
    /**
     * False unless the caller passes true, the opposite of the search screen's default.
     */
    @Extra
    var showMaterial: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.activity_school
    }

    override fun initView() {
        Rudolph.bind(this)
    }

    override fun initData() {
        StatusBarUtils.transparentStatusBar(this)
        val beginTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        var fragment: Fragment? = DiscoverFragment2Router.builder()
                .showMaterial(showMaterial)
                .isBearer(true)
                .build()
                .execute()
        if (fragment != null) {
            beginTransaction.add(R.id.frame_layout, fragment)
            // The add still goes through after state is saved, but it may be lost if the activity
            // is recreated.
            beginTransaction.commitAllowingStateLoss()
            (fragment as DiscoverFragment2).setCurrentItem(index)
        }
    }

    /**
     * 必须实现
     */
    override fun invokeDefaultOnBackPressed() {
        // Runs when React Native's JavaScript side leaves a back press unhandled, and the
        // superclass then closes the screen.
        super.onBackPressed()
    }
}
