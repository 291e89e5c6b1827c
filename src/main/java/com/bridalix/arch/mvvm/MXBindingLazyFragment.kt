/*
 * Lazy fragment whose root view comes from inflating resId with data binding. MXLazyFragment
 * decides when onCreateRootView runs, so binding stays null until the root is built, either
 * straight away outside a ViewPager or when the page first becomes visible.
 */
package com.bridalix.arch.mvvm

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class MXBindingLazyFragment<Binding : ViewDataBinding>(@LayoutRes private var resId : Int)
    : MXLazyFragment(), IMXBindingView<Binding> {

    var binding: Binding? = null

    // Log tag; named so as not to clash with Fragment.getTag()
    private val t by lazy { fragmentName }

    /**
     * Same text as the base name, so log tags keep the base format.
     */
    override val fragmentName: String
        get() = "MXLazyFragment_${hashCode()}"

    override fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        Log.d(t,"onCreateRootView")
        // container may be the base's placeholder FrameLayout; attachToRoot is false because the
        // base adds the root itself.
        binding = DataBindingUtil.inflate(inflater, resId, container, false)
        val rootView = binding!!.root
        return rootView
    }

}
