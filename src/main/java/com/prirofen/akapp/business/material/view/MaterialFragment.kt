/*
 * Hosts the material tab: once the view exists it binds route extras and data binding, then
 * initData asks a router for the page registered under the MaterialHomeV2 url and places it in the
 * frameLayout container as a child fragment. The gzhGuide and keyword values arrive as route
 * extras, and setGZHGuide can change the guide flag afterwards.
 */
package com.prirofen.akapp.business.material.view

import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route

import com.prirofen.akapp.R
import com.prirofen.akapp.business.home.view.fragment.HomeFragment
import com.prirofen.akapp.business.home.view.fragment.ShopMarketFragmentRouter
import com.prirofen.akapp.databinding.FragmentMaterialBinding
import com.bridalix.akc.protocol.AKCPage
import com.bridalix.akc.settings.protocol.AkcSettingsRouter
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.mark.protocol.bean.annotaion.Page

@Page(name = "素材")
@Route
class MaterialFragment : HomeFragment() {

    // 公众号引导
    @Extra
    var gzhGuide: Boolean = false

    @Extra
    var keyword: String = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_material
    }

    override fun initView(view: View) {
        MXLog.i("MaterialFragment", "onCreateView")
        // Fills the @Extra fields from the route arguments before anything reads them;
        // isCreatedView is set here for the parent class to check.
        Rudolph.bind(this)
        isCreatedView = true
        binding = DataBindingUtil.bind(view)!!
    }

    lateinit var binding: FragmentMaterialBinding

    fun setGZHGuide(gzhGuide: Boolean) {
        // Mirrors the flag into the arguments bundle, when one exists, so the field and the bundle
        // hold the same value.
        arguments?.putBoolean("gzhGuide", gzhGuide)
        this.gzhGuide = gzhGuide
    }

    override fun initData() {
        super.initData()
        // The version only goes into the log line below; the same child page is loaded whatever
        // its value.
        val versionType = AkcSettingsRouter.get().materialVersion
        MXLog.i("MaterialFragment", "initData, keywords=$keyword, versionType=${versionType}")
        val transaction = childFragmentManager.beginTransaction()
        val fragment =
            ShopMarketFragmentRouter.builder().componentName(AKCPage.MaterialHomeV2.url).build()
                .execute() as Fragment?
        fragment?.let {
            transaction.replace(R.id.frameLayout, fragment)
            transaction.commitAllowingStateLoss()
        }
    }

    companion object
}
