/*
 * Wraps the chrome client of each MXWebFragment so that a page's camera or microphone request is
 * first filtered by FaceWebPermissionPolicy, then put to the user in a dialog, then checked
 * against Android runtime permissions before the web request is granted or denied. install
 * registers activity callbacks, and these register fragment callbacks that attach one
 * FaceChromeClient per fragment and drop it when the fragment view is destroyed. Each client holds
 * at most one pending request, together with the page URL it came from. Late or repeated answers
 * for a pending request are filtered by identity checks in finish.
 */
package com.prirofen.akapp.web

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.didiglobal.booster.instrument.ShadowToast
import com.bridalix.arch.hybrid.MXWebChromeClient
import com.bridalix.arch.hybrid.MXWebFragment
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.export.external.interfaces.PermissionRequest
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import io.reactivex.disposables.Disposable
import java.util.IdentityHashMap

/** Routes media permission requests of face-verification web pages through a user prompt and runtime permissions. */
object FaceWebPermissions {

    /**
     * Set by the first install call, so later calls return without registering a second set of
     * lifecycle callbacks.
     */
    private var installed = false

    @JvmStatic
    fun install(application: Application) {
        if (installed) return
        installed = true
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity !is FragmentActivity) return
                // Each activity gets its own map, keyed by fragment instance identity. The map
                // also records which fragments already have a client.
                val clients = IdentityHashMap<Fragment, FaceChromeClient>()
                // The true argument makes these callbacks fire for child fragments as well, so
                // nested web fragments are wrapped too.
                activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                    object : FragmentManager.FragmentLifecycleCallbacks() {
                        // Attaching on both view creation and resume covers a fragment whose web
                        // view or chrome client is not ready at view creation. The clients check
                        // in attach makes the second call a no-op.
                        override fun onFragmentViewCreated(
                            fm: FragmentManager,
                            f: Fragment,
                            v: View,
                            savedInstanceState: Bundle?,
                        ) = attach(f)

                        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) = attach(f)

                        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                            // Denies any pending request and closes the dialog and subscription
                            // before the view goes away. A later view creation attaches a fresh
                            // client.
                            clients.remove(f)?.dispose()
                        }

                        private fun attach(fragment: Fragment) {
                            // A failure or null while reaching the web view, or a chrome client
                            // that is not an MXWebChromeClient, leaves the fragment unwrapped.
                            // Because it is not recorded in clients, the next resume tries again.
                            if (fragment !is MXWebFragment || fragment in clients) return
                            val webView = runCatching { fragment.binding?.webView }.getOrNull() ?: return
                            val delegate = webView.webChromeClient as? MXWebChromeClient ?: return
                            FaceChromeClient(fragment, webView, delegate).also { client ->
                                clients[fragment] = client
                                // Callbacks overridden below are forwarded to the original
                                // delegate. Any not overridden fall back to WebChromeClient
                                // defaults.
                                webView.webChromeClient = client
                            }
                        }
                    },
                    true,
                )
            }
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    private class FaceChromeClient(
        private val fragment: MXWebFragment,
        private val webView: WebView,
        private val delegate: MXWebChromeClient,
    ) : WebChromeClient() {
        /**
         * Non-null while a dialog or system prompt is in flight. A second request arriving
         * meanwhile is denied at once.
         */
        private var pending: PermissionRequest? = null
        /**
         * Page URL at request time. If the web view has navigated elsewhere by the time of the
         * answer, finish denies.
         */
        private var pendingPageUrl: String? = null
        private var dialog: AlertDialog? = null
        private var permissionTask: Disposable? = null

        override fun onPermissionRequest(request: PermissionRequest) {
            // Example: a page asks for video and audio but the policy returns only the video
            // resource. Only the camera is then named and requested. An empty result, a paused
            // fragment or a request already in progress denies immediately.
            val allowed = FaceWebPermissionPolicy.allowedResources(
                webView.url, request.origin.toString(), request.resources)
            if (allowed.isEmpty() || !fragment.isResumed || pending != null) {
                request.deny()
                return
            }
            val activity = fragment.activity
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                request.deny()
                return
            }
            pending = request
            pendingPageUrl = webView.url
            // distinct removes repeated resource strings, so the dialog text and the runtime
            // permission list name each device once.
            val resources = allowed.distinct()
            // Any allowed resource other than video capture gets the microphone label.
            val names = resources.map {
                when (it) {
                    "android.webkit.resource.VIDEO_CAPTURE" -> "摄像头"
                    else -> "麦克风"
                }
            }.joinToString("和")
            Log.i("FaceWebPermission", "Face page requested media permission")
            dialog = AlertDialog.Builder(activity)
                .setTitle("允许身份核验使用$names？")
                .setMessage("身份核验页面 face.verify.example 需要使用${names}完成人脸识别。")
                .setNegativeButton("暂不允许") { _, _ -> finish(request, false) }
                .setPositiveButton("允许") { _, _ ->
                    if (pending !== request) return@setPositiveButton
                    // Maps each web resource to its runtime permission, using the same
                    // video-or-else rule as the labels above.
                    val androidPermissions = resources.map {
                        if (it == "android.webkit.resource.VIDEO_CAPTURE") {
                            Manifest.permission.CAMERA
                        } else {
                            Manifest.permission.RECORD_AUDIO
                        }
                    }
                    // RxPermissions emits a single combined result, true only if every requested
                    // permission was granted.
                    permissionTask = RxPermissions(fragment)
                        .request(*androidPermissions.toTypedArray())
                        .subscribe({ systemGranted ->
                            val stillRequested = FaceWebPermissionPolicy.allowedResources(
                                webView.url, request.origin.toString(), request.resources)
                            // Rechecks each permission directly, so the combined result is not the
                            // only evidence of a grant.
                            val liveGranted = androidPermissions.all {
                                ContextCompat.checkSelfPermission(activity, it) ==
                                    PackageManager.PERMISSION_GRANTED
                            }
                            val canUseSystemPicker = systemGranted && liveGranted &&
                                stillRequested == allowed &&
                                fragment.isAdded &&
                                activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) &&
                                !activity.isFinishing && !activity.isDestroyed
                            // Skips the toast when the request is no longer pending, since finish
                            // would then do nothing.
                            if (pending === request && !canUseSystemPicker) {
                                ShadowToast.show(
                                    Toast.makeText(activity, "未获得人脸识别所需权限，请允许后重试",
                                        Toast.LENGTH_LONG))
                            }
                            finish(request, canUseSystemPicker)
                        }, { finish(request, false) })
                }
                .setOnCancelListener { finish(request, false) }
                .create()
            dialog?.show()
        }

        private fun finish(request: PermissionRequest, allowed: Boolean) {
            // The identity check ensures a request is answered at most once, by whichever of the
            // buttons, the cancel listener, the subscription or dispose reaches here first.
            if (pending !== request) return
            // A navigation after the request turns any grant into a denial.
            val stillValid = webView.url == pendingPageUrl
            pending = null
            pendingPageUrl = null
            // Grants the policy's current answer rather than the list shown in the dialog, so a
            // resource it no longer permits is left out.
            val allowedResources = if (allowed && stillValid) {
                FaceWebPermissionPolicy.allowedResources(
                    webView.url, request.origin.toString(), request.resources)
            } else emptyList()
            if (allowedResources.isEmpty()) {
                request.deny()
            } else {
                request.grant(allowedResources.toTypedArray())
            }
            Log.i(
                "FaceWebPermission",
                if (allowedResources.isNotEmpty()) "Face media permission granted"
                else "Face media permission denied",
            )
        }

        /**
         * Matches on origin rather than identity, and clears state without calling finish because
         * the page has withdrawn the request itself.
         */
        override fun onPermissionRequestCanceled(request: PermissionRequest) {
            val current = pending ?: return
            if (current.origin != request.origin) return
            pending = null
            pendingPageUrl = null
            permissionTask?.dispose()
            permissionTask = null
            dialog?.dismiss()
            dialog = null
        }

        /**
         * Runs when the fragment view is destroyed and when progress shows the page has changed.
         * It denies the pending request first, then stops the subscription and closes the dialog.
         */
        fun dispose() {
            pending?.let { finish(it, false) }
            permissionTask?.dispose()
            permissionTask = null
            dialog?.dismiss()
            dialog = null
        }
        /**
         * Forwarding keeps the wrapped client's prompt handling, console logging, title, progress
         * and file chooser behaviour.
         */
        override fun onJsPrompt(view: WebView, url: String, message: String, defaultValue: String,
                                result: JsPromptResult)
            = delegate.onJsPrompt(view, url, message, defaultValue, result)
        override fun onConsoleMessage(message: ConsoleMessage)
            = delegate.onConsoleMessage(message)
        override fun onReceivedTitle(view: WebView, title: String) = delegate.onReceivedTitle(view, title)
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // Before forwarding progress, drops a pending request if the URL changed or the policy
            // now allows none of its resources.
            pending?.let { request ->
                if (view.url != pendingPageUrl || FaceWebPermissionPolicy.allowedResources(
                        view.url, request.origin.toString(), request.resources).isEmpty()) {
                    dispose()
                }
            }
            delegate.onProgressChanged(view, newProgress)
        }
        override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String, capture: String)
            = delegate.openFileChooser(uploadMsg, acceptType, capture)
        override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>,
                                       fileChooserParams: WebChromeClient.FileChooserParams)
            = delegate.onShowFileChooser(webView, filePathCallback, fileChooserParams)
    }
}
