package com.github.galnobex.basic.base

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.github.galnobex.utils.kt.RDLogger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * 用于管理数据绑定的基础Activity: setContentView reads the intent, binds the layout, then
 * finishes the view; the subscriptions it is given end with the activity.
 */
abstract class RxBindingBaseActivity : AppCompatActivity(), RDLogger {

    private var compositeDisposable: CompositeDisposable? = null
    private var loading: Dialog? = null

    val context: Context
        get() = this

    override fun setContentView(@LayoutRes layoutResID: Int) {
        parseIntent(intent)
        initBinding(layoutResID)
        doAfterView()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        parseIntent(intent)
    }

    /**
     * 读取启动参数
     */
    open fun parseIntent(intent: Intent) {}

    /**
     * 加载布局并完成数据绑定
     */
    open fun initBinding(@LayoutRes layoutId: Int) {
        bindContentView(layoutId)
    }

    /**
     * Sets the layout as content and returns its binding, null for a layout without one.
     */
    protected fun bindContentView(@LayoutRes layoutId: Int): ViewDataBinding? {
        super.setContentView(layoutId)
        val root = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        // A binding layout carries its layout tag; DataBindingUtil.bind refuses any other view.
        return if (root.tag is String) DataBindingUtil.bind(root) else null
    }

    /**
     * 完成View的绑定、数据的初始化操作
     */
    abstract fun doAfterView()

    /**
     * A spinner over the screen until dismissLoading; one at a time.
     */
    open fun showLoading() {
        if (isFinishing || loading?.isShowing == true) return
        loading = Dialog(this).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
            show()
        }
    }

    open fun dismissLoading() {
        loading?.dismiss()
        loading = null
    }

    open fun addDisposable(disposable: Disposable?) {
        if (disposable == null) return
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }
        compositeDisposable!!.add(disposable)
    }

    override fun onDestroy() {
        dismissLoading()
        super.onDestroy()
        compositeDisposable?.clear()
    }
}
