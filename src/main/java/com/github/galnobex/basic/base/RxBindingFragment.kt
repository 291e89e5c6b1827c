/*
 * Base fragment that inflates a layout chosen by the subclass, passes its root view to
 * injectBinding while the view is created, and then runs doAfterView once the view exists. It
 * turns resume/pause, hide/show changes and user-visible-hint changes into onPageShow/onPageHide
 * callbacks. Rx subscriptions are collected in one composite that is cleared on destroy.
 */
package com.github.galnobex.basic.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import com.github.galnobex.utils.kt.RDLogger
import com.github.galnobex.utils.kt.d
import com.github.galnobex.utils.kt.debug

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * 用于管理数据绑定的基础Fragment
 */
abstract class RxBindingFragment : Fragment(), RDLogger {

    /**
     * 订阅信息管理
     */
    private var compositeDisposable: CompositeDisposable? = null

    /**
     * 设置内容资源文件id
     *
     * @return 资源文件id
     */
    @LayoutRes
    abstract fun setContentView(): Int

    /**
     * 执行数据注入的操作
     *
     * @param view 加载后的RootView
     */
    abstract fun injectBinding(view: View)

    /**
     * 完成View的绑定、数据的初始化操作
     */
    abstract fun doAfterView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentId = setContentView()
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view: View = inflater.inflate(contentId, container, false)
        view.let {
            injectBinding(view)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        doAfterView()
    }

    override fun onResume() {
        super.onResume()
        // Resume and pause only report show/hide when the hint is true and the fragment is not
        // hidden, so fragments that are resumed but not visible stay silent.
        if (userVisibleHint && !isHidden) {
            onPageShow()
        }
    }

    override fun onPause() {
        super.onPause()
        if (userVisibleHint && !isHidden) {
            onPageHide()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        "lifeCycle[onActivityCreated]".d(loggerTAG)
    }

    /**
     * Show/hide changes report directly, without checking the user-visible hint.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        debug("lifeCycle[onHiddenChanged] hidden = $hidden")
        if (!hidden) {
            onPageShow()
        } else {
            onPageHide()
        }
    }

    override fun onDetach() {
        super.onDetach()
        "lifeCycle[onDetach]".d(loggerTAG)
    }

    override fun onDestroy() {
        super.onDestroy()
        cleanDisposable()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // 先获取和isUserVisibleHint值是否不同, 不同时执行onPageHide和onPageShow
        val firstChanged = isVisibleToUser != userVisibleHint
        super.setUserVisibleHint(isVisibleToUser)
        // Only a resumed fragment reports here; onResume covers a fragment that is not resumed
        // yet.
        if (isResumed && firstChanged) {
            // 注意: 避免在onPageShow/onPageHide中进行setUserVisibleHint操作
            if (userVisibleHint) onPageShow() else onPageHide()
        }
    }

    /**
     * 当界面显示的时候
     */
    open fun onPageShow() {}

    /**
     * 当界面隐藏的时候
     */
    open fun onPageHide() {}

    /**
     * 添加rx事件
     */
    open fun addDisposable(disposable: Disposable?) {
        // Null is ignored, and the composite is created on first use.
        if (disposable == null) return
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }
        compositeDisposable!!.add(disposable)
    }

    open fun cleanDisposable() {
        // clear disposes every added subscription but keeps the composite usable, so later adds
        // still work.
        compositeDisposable?.clear()
    }
}
