/*
 * Screen shown when the login token has expired, where both the confirm button and the back key
 * hand control to the common router's loginExpired.
 */
package com.bridalix.akc.common

import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity

import cn.altavik.android.rudolph.annotations.Route

import com.prirofen.commonlib.R
import com.prirofen.commonlib.databinding.LayoutLoginExpiredBinding
import com.bridalix.AkcCommonRouter

/**
 * @description 登录token过期提示弹窗
 */
@Route("/loginExpired")
class AkcLoginExpiredActivity : FragmentActivity() {
    /**
     * The binding is lazy, so the content view is set on first access, which happens in onCreate
     * after super.onCreate.
     */
    private val binding: LayoutLoginExpiredBinding by lazy {
        DataBindingUtil.setContentView<LayoutLoginExpiredBinding>(this, R.layout.layout_login_expired)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = this
        binding.let { it.confirmFinish.setOnClickListener {
            AkcCommonRouter.get().loginExpired(activity)
        } }
        binding.let { it.conformButtonLine.visibility = View.GONE }
    }

    override fun onBackPressed() {
        // The superclass call runs first and finishes the activity by default, and loginExpired is
        // then called as well.
        super.onBackPressed()

        AkcCommonRouter.get().loginExpired(this)
    }
}
