/*
 * Hosts a routed React Native screen whose component name, full-screen flag, back-press flag and
 * launch params come from route extras. onCreate binds those extras first. It then puts a
 * MainActivityDelegate built from them into ReactActivity's private delegate field, before
 * super.onCreate starts React. Lifecycle callbacks log with a per-instance id and tell
 * RNRootViewDelegate when the delegate's root view gains focus, loses focus or is destroyed.
 * isPausing tracks the pause state for the view-container interface. Activity results go to
 * Rudolph first, and permission results are also posted on the default EventBus.
 */
package com.prirofen.akapp.rn.runtime

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route

import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactInstanceManager
import com.bridalix.akc.settings.protocol.AkcSettingsRouter
import com.bridalix.arch.channel.protocol.IMXReactNativeViewContainer
import com.bridalix.arch.channel.protocol.MXChannelServiceRouter
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.utils.StatusBarUtil
import com.bridalix.permissions.MXPermissionsResult

import java.util.UUID

import org.greenrobot.eventbus.EventBus

@Route("/rn")
@Export
open class RNActivity : ReactActivity(), IMXReactNativeViewContainer {
    /**
     * These defaults stay unless Rudolph.bind in onCreate assigns a route value.
     */
    @Extra
    open var componentName: String = "testRN"

    @Extra
    open var fullScreen: Boolean = true

    @Extra
    open var backPressed: Boolean = false

    @Extra
    open var params: Bundle? = null

    private var reactAppDelegate: MainActivityDelegate? = null

    /**
     * A random id per instance separates this screen from others in logs and in RNRootViewDelegate
     * calls.
     */
    private val uniqueId: String = "scheme_" + UUID.randomUUID().toString()


    private var containerView: ViewGroup? = null
    private var isPausing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        Rudolph.bind(this)
        MXLog.i(
            tag,
            "onCreate, RNVersion=${AkcSettingsRouter.get()?.rnCurrentVersion},componentName=${componentName},uniqueId=${uniqueId}"
        )
        if(fullScreen) {
            StatusBarUtil.setStatusBarOverWindow(this, false, true)
        }

        // 用自定义的MainActivityDelegate替换ReactActivity中的mDelegate
        try {
            // ReactActivity builds its delegate in its constructor, before the extras are bound. A
            // new delegate is therefore built here and written into the private field. If anything
            // fails, the exception is logged and ReactActivity keeps its own delegate, so the
            // later RNRootViewDelegate calls get a null root view.
            val reactActivityMDelegate = ReactActivity::class.java.getDeclaredField("mDelegate")
            reactActivityMDelegate.isAccessible = true
            reactAppDelegate = createReactActivityDelegate() as MainActivityDelegate
            reactActivityMDelegate.set(this, reactAppDelegate)
        } catch (e: Exception) {
            MXLog.e(tag, e)
        }
        // Must follow the swap, because super.onCreate makes the installed delegate start the
        // React app.
        super.onCreate(savedInstanceState)
    }


    /**
     * Read by createReactActivityDelegate, so it reflects the bound extra only once Rudolph.bind
     * has run.
     */
    override fun getMainComponentName(): String {
        return this.componentName
    }

    override fun createReactActivityDelegate(): ReactActivityDelegate {
        return MainActivityDelegate(this, mainComponentName, params, backPressed)
    }

    override fun onPause() {
        MXLog.i(tag, "onPause,componentName=${componentName},uniqueId=${uniqueId}")
        try {
            super.onPause()
        } catch (e: AssertionError) {
            printCurrentActivityInfo()
            MXLog.p(tag, "onPause error! componentName=$componentName,uniqueId=$uniqueId", e)
        }
        RNRootViewDelegate.onBlur(reactAppDelegate?.getReactRootView(), uniqueId)
        isPausing = true
    }

    private fun printCurrentActivityInfo() {
        val activity = getCurrentActivity()
        if (activity is RNActivity) {
            MXLog.e(
                tag,
                "Activity=$activity,componentName=${activity.componentName},uniqueId=${activity.uniqueId}"
            )
        } else {
            MXLog.e(tag, "CurrentActivity=$activity")
        }
    }

    // 通过反射读取ReactInstanceManager当前持有的Activity
    private fun getCurrentActivity(): Activity? {
        return try {
            // Reads the private field only when a React instance exists. Otherwise, for a
            // non-Activity value or a reflection error, it returns null.
            if (reactNativeHost.hasInstance()) {
                val mCurrentActivityField = ReactInstanceManager::class.java.getDeclaredField("mCurrentActivity")
                mCurrentActivityField.isAccessible = true
                val activity = mCurrentActivityField.get(reactNativeHost.reactInstanceManager)
                if (activity is Activity) {
                    return activity
                }
                null
            } else {
                null
            }
        } catch (e: Exception) {
            MXLog.e(tag, e)
            null
        }
    }

    override fun onResume() {
        MXLog.i(tag, "onResume,componentName=${componentName},uniqueId=${uniqueId}")
        super.onResume()
        // The flag is cleared after super.onResume and before focus is reported.
        isPausing = false
        RNRootViewDelegate.onFocus(reactAppDelegate?.getReactRootView(), uniqueId)
    }

    /**
     * Any view set as content is wrapped in a new full-size ConstraintLayout, and containerView
     * keeps the latest wrapper.
     */
    override fun setContentView(layoutResID: View?) {
        val rootContainView = ConstraintLayout(this)
        rootContainView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        containerView = rootContainView
        rootContainView.addView(layoutResID)
        super.setContentView(rootContainView)
    }

    fun getRootView(): ConstraintLayout? {
        // Null until setContentView(View) has run; the cast holds because containerView is only
        // ever given a ConstraintLayout.
        return containerView?.let { it as ConstraintLayout }
    }

    override fun onDestroy() {
        MXLog.i(tag, "onDestroy,componentName=${componentName},uniqueId=${uniqueId}")
        super.onDestroy()
        // Destruction is reported after super.onDestroy, using the same per-instance id.
        RNRootViewDelegate.onDestroy(reactAppDelegate?.getReactRootView(), uniqueId)
    }

    override fun isPausing(): Boolean {
        return isPausing
    }

    override fun getContextActivity(): Activity = this

    /**
     * Log tag used by every log call here; subclasses may override it.
     */
    open val tag: String = "RNActivity"


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // When Rudolph handles the result, neither the super class nor the channel service sees
        // it.
        if (!Rudolph.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
            MXChannelServiceRouter.get().onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Subscribers receive the request code, permissions and grant results unchanged.
        EventBus.getDefault().post(MXPermissionsResult(requestCode, permissions, grantResults))
    }
}
