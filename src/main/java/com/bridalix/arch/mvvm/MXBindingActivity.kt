/*
 * Every setContentView variant funnels into the View one, which sets the view and binds it with
 * DataBindingUtil, so binding is set once any of them returns.
 */
package com.bridalix.arch.mvvm

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class MXBindingActivity<Binding : ViewDataBinding> : MXAppCompatActivity(),
    IMXBindingView<Binding> {

    lateinit var binding : Binding

    override fun setContentView(layoutResID: Int) {
        // Inflated without a parent, then handed to the View variant, which does the binding.
        val view = LayoutInflater.from(this).inflate(layoutResID, null)
        setContentView(view)
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        binding = DataBindingUtil.bind(view)!!
    }

    /**
     * params are dropped; the view goes through the single-argument path so it is bound too.
     */
    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        setContentView(view)
    }

}
