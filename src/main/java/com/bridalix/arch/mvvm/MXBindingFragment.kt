/*
 * Fragment that inflates resId through DataBindingUtil in onCreateView, stores it in binding,
 * calls doAfterView and returns the binding root.
 */
package com.bridalix.arch.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class MXBindingFragment<Binding : ViewDataBinding>(@LayoutRes private var resId : Int) : Fragment(),
    IMXBindingView<Binding> {

    lateinit var binding: Binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater, resId, container, false
        )
        doAfterView()
        return binding.root
    }


}
