/*
 * Base dialog that inflates the layout from getLayoutId without attaching it to the container.
 * Once the view exists it passes that view to onBindView. Subscriptions handed to addDisposable
 * are gathered in one CompositeDisposable, created on the first add, and disposed in onDestroy.
 */
package com.github.galnobex.basic.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.github.galnobex.utils.kt.RDLogger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * 用于管理数据绑定的基础对话框: shows its layout, hands the view to onBindView, and ends the
 * subscriptions it is given with the dialog.
 */
abstract class RxBindingDialogFragment : DialogFragment(), RDLogger {

    private var compositeDisposable: CompositeDisposable? = null

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun onBindView(view: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super so the view is fully created before subclasses bind to it.
        onBindView(view)
    }

    open fun addDisposable(disposable: Disposable?) {
        if (disposable == null) return
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }
        compositeDisposable!!.add(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes every subscription but keeps the container usable, so later adds still go
        // into it.
        compositeDisposable?.clear()
    }
}
