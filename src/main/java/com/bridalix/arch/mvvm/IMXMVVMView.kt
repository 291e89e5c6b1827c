/*
 * Adds a view model type to a binding view; implementers build it in onCreateViewModel.
 */
package com.bridalix.arch.mvvm

import androidx.databinding.ViewDataBinding

interface IMXMVVMView<Binding : ViewDataBinding, ViewModel : MXViewModel> : IMXBindingView<Binding> {

    fun onCreateViewModel() : ViewModel
}
