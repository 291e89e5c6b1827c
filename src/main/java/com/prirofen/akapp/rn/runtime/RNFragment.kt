/*
 * Hosts one React Native component inside a lazily built fragment through a ReactDelegate.
 * onCreate binds the route extras first, then builds the delegate only when the host application
 * is a ReactApplication; onCreateRootView loads the app and exposes its root view. The lifecycle
 * callbacks forward resume, pause and destroy to the delegate and tell RNRootViewDelegate about
 * them, tagged with this instance's uniqueId. The fragment also acts as a PermissionAwareActivity:
 * permission checks go to the host activity, and one pending listener is kept until it reports the
 * request handled.
 */
package com.prirofen.akapp.rn.runtime

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route

import com.facebook.react.ReactApplication
import com.facebook.react.ReactDelegate
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactRootView
import com.facebook.react.modules.core.PermissionAwareActivity
import com.facebook.react.modules.core.PermissionListener
import com.bridalix.akc.settings.protocol.AkcSettingsRouter
import com.bridalix.arch.channel.protocol.IMXReactNativeViewContainer
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.mvvm.MXLazyFragment

import java.util.UUID

@Route("/rn/fragment")
open class RNFragment : MXLazyFragment(), PermissionAwareActivity,
    IMXReactNativeViewContainer {
    var reactRootView: ReactRootView? = null
        private set
    private var reactDelegate: ReactDelegate? = null
    /**
     * A fresh random id for each fragment instance. It is sent as pageId with every focus, blur
     * and destroy event, so scripts can tell two pages of the same component apart.
     */
    private var uniqueId = "scheme_" + UUID.randomUUID()

    @Extra
    open var componentName = "testRN"

    @Extra
    open var launchOptions: Bundle? = null

    @Extra
    open var fabricEnabled = false

    /*
     * This code is used in order to
     * request the needed permission to the
     * inner reactActivity.
     */
    private var mPermissionListener: PermissionListener? = null

    /*
     * Whether the fragment is currently paused
     */
    private var isPausing = false
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before the log line and before the delegate is built, or componentName,
        // launchOptions and fabricEnabled would still hold their defaults.
        Rudolph.bind(this)
        MXLog.i(
            TAG,
            "onCreate, RNVersion=" + AkcSettingsRouter.get()?.rnCurrentVersion + ",componentName=" + componentName + ",uniqueId=" + uniqueId + ",launchOptions=" + launchOptions
        )
        super.onCreate(savedInstanceState)
        val reactNativeHost = getReactNativeHost()
        if (reactNativeHost != null) {
            // When no host is found, reactDelegate stays null. Every later forward is then skipped
            // and onCreateRootView returns null.
            reactDelegate = ReactDelegate(activity, reactNativeHost, componentName, launchOptions, fabricEnabled)
        }
    }

    open fun getPageUrl(): String? {
        return componentName
    }

    open fun getReactNativeHost(): ReactNativeHost? {
        // Before the fragment is attached, or when the application is not a ReactApplication, the
        // result is null.
        val application = if (activity != null) activity!!.application else null
        var reactApplication: ReactApplication? = null
        if (application is ReactApplication) {
            reactApplication = application
        }
        return if (reactApplication != null) reactApplication.reactNativeHost else null
    }

    override fun onCreateRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Loads the app each time the view is created and caches the delegate's root view in
        // reactRootView for the lifecycle notifications.
        reactDelegate?.let {
            it.loadApp()
            reactRootView = it.reactRootView
        }
        return reactRootView
    }



    override fun doAfterView() {
        MXLog.d(TAG, "doAfterView")
    }

    override fun onStart() {
        super.onStart()
        MXLog.d(TAG, "onStart")
    }

    override fun onResume() {
        super.onResume()
        MXLog.d(TAG, "onResume:$isVisible")
        // Cleared before the host resumes, so isPausing() reports false from here on.
        isPausing = false
        if (reactDelegate != null) {
            reactDelegate!!.onHostResume()
        }
        // Raises focusCount on the root view and emits the show event. Nothing happens while the
        // root view is null.
        RNRootViewDelegate.onFocus(reactRootView, uniqueId);
    }

    override fun onPause() {
        super.onPause()
        MXLog.i(
            TAG,
            "onPause" + ",componentName=" + componentName + ",uniqueId=" + uniqueId + ",launchOptions=" + launchOptions
        )
        isPausing = true
        // An AssertionError from the delegate's pause is logged and swallowed, so the blur
        // notification below still runs.
        try {
            if (reactDelegate != null) {
                reactDelegate!!.onHostPause()
            }
        } catch (error: AssertionError) {
            MXLog.p(
                TAG,
                "onPause error!" + " componentName=" + componentName + ",uniqueId=" + uniqueId + ",launchOptions=" + launchOptions,
                error
            );
        }
        RNRootViewDelegate.onBlur(reactRootView, uniqueId);
    }

    fun updateParams(params: Bundle) {
        // Merges the given values into the root view's appProperties. It does nothing when there
        // is no delegate.
        RNRootViewDelegate.updateParams(reactDelegate?.reactRootView, params);
    }

    override fun onStop() {
        super.onStop()
        MXLog.d(TAG, "onStop")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (reactDelegate != null) {
            reactDelegate!!.onHostDestroy()
        }
        MXLog.d(TAG, "onDestroy")
        // Reads the root view from the delegate after onHostDestroy, and sends the unload event
        // with this page's uniqueId.
        RNRootViewDelegate.onDestroy(reactDelegate?.reactRootView, uniqueId);
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (reactDelegate != null) {
            reactDelegate!!.onActivityResult(requestCode, resultCode, data, false)
        }
    }

    override fun checkPermission(permission: String, pid: Int, uid: Int): Int {
        // requireActivity throws if the fragment is not attached.
        return requireActivity().checkPermission(permission, pid, uid)
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun checkSelfPermission(permission: String): Int {
        return requireActivity().checkSelfPermission(permission)
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun requestPermissions(permissions: Array<String>, requestCode: Int, listener: PermissionListener) {
        // Only one listener is held, so a new request replaces any earlier pending listener.
        mPermissionListener = listener
        // Calls the fragment's own two-argument request, so the result comes back to
        // onRequestPermissionsResult below.
        requestPermissions(permissions, requestCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (mPermissionListener != null) {
            // The listener is dropped only when it returns true. Otherwise it stays and also
            // receives later results.
            if (mPermissionListener!!.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                mPermissionListener = null
            }
        }
    }

    override fun isPausing(): Boolean {
        return isPausing
    }

    override fun getContextActivity(): Activity? {
        return activity
    }

    companion object {
        private var TAG = "RNFragment"
    }
}
