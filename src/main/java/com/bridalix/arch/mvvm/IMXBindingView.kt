/*
 * Ties a view to a data binding type; it adds no members to IMXView.
 */
package com.bridalix.arch.mvvm

import androidx.databinding.ViewDataBinding

interface IMXBindingView<Binding : ViewDataBinding> : IMXView {



}
