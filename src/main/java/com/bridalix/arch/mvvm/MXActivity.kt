/*
 * Binding activity whose view model is built lazily by onCreateViewModel on first read, and which
 * runs doAfterView after setting its view.
 */
package com.bridalix.arch.mvvm

import android.view.View
import androidx.databinding.ViewDataBinding

abstract class MXActivity<Binding : ViewDataBinding, VM : MXViewModel> : MXBindingActivity<Binding>(),
    IMXMVVMView<Binding, VM> {

    //懒加载
    private val viewModel: VM by lazy {
        onCreateViewModel()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        // Runs after the base has set binding, so doAfterView can use it; the layout id path also
        // reaches here.
        doAfterView()
    }

}
