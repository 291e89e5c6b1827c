/*
 * A ReactActivityDelegate that returns launch options and a back-press result fixed at
 * construction and keeps Fabric off. It also records the last root view made by either
 * createRootView overload, so the owning activity can reach it through getReactRootView. Until one
 * of those overloads runs, getReactRootView returns null.
 */
package com.prirofen.akapp.rn.runtime

import android.os.Bundle

import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactRootView

class MainActivityDelegate(
    activity: ReactActivity?,
    mainComponentName: String?,
    private val bundle: Bundle?,
    private val backPress: Boolean
) :
    ReactActivityDelegate(activity, mainComponentName) {
    private var reactRootView: ReactRootView? = null
    override fun createRootView(): ReactRootView {
        val view = super.createRootView()
        reactRootView = view
        return view
    }

    override fun createRootView(initialProps: Bundle?): ReactRootView {
        val view = super.createRootView(initialProps)
        reactRootView = view
        return view
    }

    override fun getLaunchOptions(): Bundle? {
        return bundle
    }

    /**
     * Returns the constructor flag without calling React. True consumes the back press and sends
     * nothing to JavaScript, while false lets ReactActivity run its default back behaviour.
     */
    override fun onBackPressed(): Boolean {
        return backPress
    }

    override fun isFabricEnabled(): Boolean {
        return false
    }

    fun getReactRootView(): ReactRootView? {
        return reactRootView
    }

}
