/*
 * A WebView subclass that applies the app's settings, runs a URL check before each load and sends
 * JavaScript to the page for the AKJSBridge. Settings, the user agent and download handling are
 * applied only when init is called. loadUrl adjusts zoom and layout for image URLs, then loads
 * only after HybridModel.checkFileUrl reports the URL valid. The exec* helpers escape arguments
 * into a javascript: string and pass it to execJs, which logs it and posts evaluateJavascript to
 * the main thread. Scroll changes toggle a parent SwipeRefreshLayout when refreshing is enabled
 * and are passed on to an optional listener.
 */
package com.bridalix.arch.hybrid

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.altavik.android.rudolph.IRouteService
import com.bridalix.arch.hybrid.net.HybridModel
import com.bridalix.arch.hybrid.protocol.JSValueCallback
import com.bridalix.arch.hybrid.protocol.router.MXHybridRouter
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.utils.ToastUtils
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

class MXWebView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : WebView(context, attrs, defStyleAttr), IRouteService {
    /**
     * Stays false until setCanRefresh(true), and while false onScrollChanged leaves the parent's
     * enabled state alone.
     */
    private var canRefresh = false
    private var mOnScrollChangeListener: OnScrollChangeListener? = null

    @SuppressLint("SetJavaScriptEnabled", "CheckResult")
    fun init() {
        MXLog.i(TAG, "init")
        val mSettings: WebSettings = settings
        isVerticalScrollBarEnabled = false

        // 处理下载事件，采用调用外部浏览器下载
        setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            try {
                // Downloads are handed to any app that handles ACTION_VIEW for the URL, and a
                // failure to start one is only logged.
                val downloadUrl = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, downloadUrl)
                context.startActivity(intent)
            } catch (e: Exception) {
                MXLog.e(TAG, "downloadListener,startActivity error:", e)
            }
        }
        mSettings.javaScriptEnabled = true
        mSettings.javaScriptCanOpenWindowsAutomatically = true
        mSettings.allowFileAccess = true
        mSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        mSettings.useWideViewPort = true
        // Produces "<base agent> ACKWebView/<router version>", with " <router userAgent>" appended
        // only when that value is not empty.
        var agentString: String = mSettings.userAgentString + " ACKWebView/" + MXHybridRouter.get().version
        if (!TextUtils.isEmpty(MXHybridRouter.get().userAgent)) {
            agentString += " " + MXHybridRouter.get().userAgent
        }
        MXLog.i(TAG, "init, userAgent=$agentString")
        mSettings.userAgentString = agentString
        mSettings.textZoom = 100
        mSettings.setSaveFormData(false)
        mSettings.setSavePassword(false)
        // Database and geolocation data live in app-private directories from getDir, and the app
        // cache sits in the cache directory.
        mSettings.setDatabasePath(context.getDir("database", Context.MODE_PRIVATE).path)
        mSettings.setDatabaseEnabled(true)
        mSettings.setDomStorageEnabled(true)
        val cache: String = context.getCacheDir().getAbsolutePath()
        mSettings.setAppCacheEnabled(true)
        // 8 * 1024 * 1024 bytes caps the app cache at 8 MiB.
        mSettings.setAppCacheMaxSize(8 * 1024 * 1024.toLong())
        mSettings.setAppCachePath(cache)
        val geoLocationPath: String = context.getDir("geolocation", Context.MODE_PRIVATE).path
        mSettings.setGeolocationEnabled(true)
        mSettings.setGeolocationDatabasePath(geoLocationPath)
        // 兼容模式: 不允许主动混合内容(如脚本)
        mSettings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        mSettings.setAllowFileAccessFromFileURLs(false)
        mSettings.setAllowUniversalAccessFromFileURLs(false)
        mSettings.setPluginState(WebSettings.PluginState.ON_DEMAND)
        mSettings.setMediaPlaybackRequiresUserGesture(false)
    }

    /**
     * WebView 加载图片时限制图片缩放显示
     *
     * @param url 加载url
     */
    override fun loadUrl(url: String) {
        MXLog.i(TAG, "loadUrl, url=$url")
        // The query string is dropped before the extension test, and the test ignores case, so
        // "a/b.PNG?w=100" counts as an image.
        val imgUrl = url.substringBefore("?")
        if (!TextUtils.isEmpty(url) && (imgUrl.endsWith(".jpg", true)
                    || imgUrl.endsWith(".png", true)
                    || imgUrl.endsWith(".jpeg", true)
                    || imgUrl.endsWith(".gif", true)
                    || imgUrl.endsWith(".webp", true))
        ) {
            // These settings are not reset by later loadUrl calls, so they stay on this WebView
            // after an image has been loaded.
            val settings: WebSettings = settings
            settings.setSupportZoom(false)
            settings.displayZoomControls = false
            settings.builtInZoomControls = true
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            settings.loadWithOverviewMode = true
            settings.defaultTextEncodingName = "UTF-8"
        }
        // The load runs inside the check's callback, so a URL reported invalid is never loaded and
        // only a toast is shown.
        HybridModel.checkFileUrl(url) { isUrlValid: Boolean? ->
            if (isUrlValid!!) {
                super.loadUrl(url)
            } else {
                ToastUtils.getInstance().showShort("非法链接，无法打开")
            }
        }
    }

    fun execSendEvent(event: String?) {
        try {
            // Backslashes are escaped before quotes so the added escapes are not doubled, and it's
            // becomes it\'s inside the single-quoted argument.
            val jsString = String.format("javascript:AKJSBridge._sendEventFromNative('%s')",
                event?.replace("\\", "\\\\")?.replace("'", "\\'"))
            execJs(jsString)
        } catch (e: Exception) {
            MXLog.e(TAG, "execSendEvent,failed!", e)
        }
    }

    fun execCallbackJs(callbackId: String, data: String) {
        try {
            // Only data is escaped, while callbackId is placed between the quotes as it is.
            val jsString = String.format("javascript:AKJSBridge._executeCallbackFromNative('%s','%s')", callbackId,
                data.replace("\\", "\\\\").replace("'", "\\'"))
            execJs(jsString)
        } catch (e: Exception) {
            MXLog.e(TAG, "execCallbackJs,failed!", e)
        }
    }

    fun execJsFunction(method: String) {
        try {
            // method is inserted unquoted as the function name, so "foo" becomes javascript:foo().
            val jsString = String.format("javascript:%s()", method)
            execJs(jsString)
        } catch (e: Exception) {
            MXLog.e(TAG, "execJsFunction,failed!", e)
        }
    }

    fun execJsFunction(method: String, value: String) {
        try {
            val jsString = String.format("javascript:%s('%s')", method,
                value.replace("\\", "\\\\").replace("'", "\\'"))
            execJs(jsString)
        } catch (e: Exception) {
            MXLog.e(TAG, "execJsFunction,failed!", e)
        }
    }

    @JvmOverloads
    fun execJs(js: String, callback: JSValueCallback<String?>? = null) {
        // Logs at most the first 1000 characters of the script and always the full length.
        if (js.length <= MAX_LOG_JS_LENGTH) {
            MXLog.i(TAG, "execJs, data(" + js.length + ")=" + js)
        } else {
            MXLog.i(
                TAG, "execJs, data(" + js.length + ")=" + js.substring(
                    0,
                    MAX_LOG_JS_LENGTH
                )
            )
        }
        // Posting to the main looper lets callers use exec* from any thread, and the script runs
        // after execJs has returned.
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            try {
                // The optional callback receives the result string that evaluateJavascript
                // reports.
                evaluateJavascript(js) { s: String? -> callback?.onReceiveValue(s) }
            } catch (e: Exception) {
                MXLog.e(TAG, "execJs,failed!", e)
            }
        }
    }

    /**
     * 启用下拉刷新，默认false不触发刷新
     *
     * @param canRefresh 是否开启下拉刷新
     */
    fun setCanRefresh(canRefresh: Boolean) {
        this.canRefresh = canRefresh
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val parent = getParent()
        // Enabling the refresh layout only at scrollY 0 makes a pull in mid-page scroll the
        // content instead of refreshing.
        if (canRefresh && parent is SwipeRefreshLayout) {
            //只能当webview 处于顶部时开启下拉刷新
            parent.setEnabled(scrollY == 0)
        }
        if (mOnScrollChangeListener != null) {
            mOnScrollChangeListener!!.onScrollChanged(l, t, oldl, oldt)
        }
    }

    fun setOnScrollChangeListener(onScrollChangeListener: OnScrollChangeListener?) {
        mOnScrollChangeListener = onScrollChangeListener
    }

    /**
     * This route-service init does nothing, and the WebView is configured by the no-argument init.
     */
    override fun init(bundle: Bundle?) {}
    interface OnScrollChangeListener {
        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
    }

    companion object {
        private const val TAG = "MXWebView"
        private const val MAX_LOG_JS_LENGTH = 1000
        /**
         * Forwards the suffix to the static setDataDirectorySuffix of the SDK's WebView class.
         */
        fun setDataDirectorySuffix(suffix: String) {
            WebView.setDataDirectorySuffix(suffix)
        }
    }
}
