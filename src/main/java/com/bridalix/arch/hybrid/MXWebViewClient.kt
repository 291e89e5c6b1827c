/*
 * Provides the hybrid container's web client. After every page load it injects a bridge script
 * from assets, plus an ajax hook script only when the gateway env equals 6. Link clicks using
 * mail, phone, payment-app or custom app schemes become Android intents instead of loading in the
 * page. In env 6, ordinary http(s) requests from the page are replayed through a Retrofit service
 * built on the gateway host, with an added environment header, and the result goes back to the
 * WebView as a WebResourceResponse. POST bodies come from addAjaxRequest, which must store the
 * body under its hook id before the page's request reaches shouldInterceptRequest.
 */
package com.bridalix.arch.hybrid

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.MailTo
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.hybrid.net.HybridService
import com.bridalix.arch.hybrid.protocol.IHybridView
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.net.protocol.MXNetOptions
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.hybrid.net.HybridModel
import com.bridalix.arch.utils.ToastUtils
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

/**
 * @description H5容器WebViewClient
 */
class MXWebViewClient(private val webView: IHybridView) : WebViewClient() {

    /**
     * Both scripts are read once, at construction, by assetFile2Str. If the context is missing or
     * the read fails, the value is null, and the injected URL then becomes the literal text
     * javascript:null.
     */
    private val jsContent: String? = assetFile2Str(webView.getContext(), "akchybrid/bridge.js")
    private val jsAjax: String? = assetFile2Str(webView.getContext(), "akchybrid/ajax.js")
    /**
     * Holds pending POST bodies keyed by hook id. The map is created on the first add, and each
     * entry is removed when a request uses it, so every stored body serves at most one request.
     */
    private var ajaxRequestContents: MutableMap<String?, AjaxHook.AjaxRequestBody>? = null

    /**
     * Built on first use, so the gateway's zuul host is read at that moment rather than at
     * construction. A null host becomes an empty string.
     */
    private val apiService: HybridService by lazy {
        val zuulHost: String? = MXGatewayRouter.get().zuul
        MXNetServiceRouter.get().createApi(
            HybridService::class.java, MXNetOptions.create(zuulHost.orEmpty())
        )
    }

    /**
     * Stores a body that shouldInterceptRequest later finds through the __mx_hook_id query
     * parameter. Outside env 6 the body is dropped, matching the env check that turns interception
     * off. A repeated id overwrites the earlier body. A null id can be stored but is never read,
     * because an empty id skips the lookup.
     */
    fun addAjaxRequest(id: String?, body: AjaxHook.AjaxRequestBody) {
        if (MXGatewayRouter.get().env != 6) {
            return
        }
        if (ajaxRequestContents == null) {
            ajaxRequestContents = LinkedHashMap()
        }

        ajaxRequestContents?.put(id, body)
    }

    override fun onPageFinished(view: WebView, url: String) {
        // Any exception from the base class is logged and ignored, so the scripts are still
        // injected and the progress bar and refresh indicator are still cleared.
        try {
            super.onPageFinished(view, url)
        } catch (e: Exception) {
            MXLog.p("AKCWebViewClient", "onPageFinished", e)
        }
        // The bridge script is injected first. The ajax script is injected only under the same env
        // check that enables request interception.
        view.loadUrl("javascript:$jsContent")
        if (MXGatewayRouter.get().env == 6) {
            view.loadUrl("javascript:$jsAjax")
        }
        this.webView.setProgressBarHide(true)
        this.webView.stopRefresh()
    }

    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
        // Starts as true, so every recognised scheme stops the WebView from loading the URL
        // itself. Only the tel fallback and the else branch let the base class decide.
        var result = true
        when {
            url.startsWith("mailto:") -> {
                // The to and cc addresses are each wrapped in a one-element array, so a missing cc
                // gives an array holding null. If no mail app starts, the failure is only logged
                // and the URL still counts as handled.
                val mailto: MailTo = MailTo.parse(url)
                val intent: Intent = Intent(Intent.ACTION_SEND)
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(mailto.to))
                intent.putExtra(Intent.EXTRA_TEXT, mailto.body)
                intent.putExtra(Intent.EXTRA_SUBJECT, mailto.subject)
                intent.putExtra(Intent.EXTRA_CC, arrayOf(mailto.cc))
                intent.type = "message/rfc822"
                try {
                    webView.context.startActivity(intent)
                } catch (e: Exception) {
                    MXLog.e("AKCWebViewClient", "mailto failed!", e)
                }
            }
            (url.startsWith("tel:")) -> {
                try {
                    // Keeps the text after the last colon, so "tel:123" dials 123. If no dialer
                    // can be started, the base class decides how to handle the URL.
                    val tel: String = url.substring(url.lastIndexOf(":") + 1)
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$tel"))
                    webView.context.startActivity(intent)
                } catch (e: Exception) {
                    result = super.shouldOverrideUrlLoading(webView, url)
                }
            }
            (url.startsWith("weixin://")) -> {
                try {
                    val weiXin = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    webView.context.startActivity(weiXin)
                } catch (e: Exception) {
                    AlertDialog.Builder(webView.context)
                        .setMessage("未检测到微信客户端，请安装后重试。")
                        .setPositiveButton("立即安装") { _, _ ->
                            val weChatUrl = Uri.parse("https://weixin.qq.com/")
                            val weIntent = Intent(Intent.ACTION_VIEW, weChatUrl)
                            webView.context.startActivity(weIntent)
                        }
                        .setNegativeButton("取消", null)
                        .show()
                }
            }
            (url.startsWith("alipays:") || url.startsWith("alipay")) -> {
                // Any URL that starts with alipay, with or without the trailing s, is opened the
                // same way, with an install dialog as the fallback.
                try {
                    val aLiPays = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    webView.context.startActivity(aLiPays)
                } catch (e: Exception) {
                    AlertDialog.Builder(webView.context)
                        .setMessage("未检测到支付宝客户端，请安装后重试。")
                        .setPositiveButton("立即安装") { _, _ ->
                            val weChatUrl = Uri.parse("https://d.alipay.com")
                            val weIntent = Intent(Intent.ACTION_VIEW, weChatUrl)
                            webView.context.startActivity(weIntent)
                        }
                        .setNegativeButton("取消", null)
                        .show()
                }
            }
            (url.startsWith("xapp:")) -> result = openApp(
                url,
                "示例APP",
                "com.bridalix.xapp",
                "https://downloads.example/android/xapp/last/xapp-1001.apk"
            )
            (url.startsWith("akapp:")) -> result = openApp(
                url,
                "示例商城",
                "com.prirofen.akapp",
                "https://downloads.example/android/shop/last/shop-1001.apk"
            )
            else -> {
                result = super.shouldOverrideUrlLoading(webView, url)
            }
        }
        return result
    }

    /**
     * Checks whether the app is installed by asking the package manager for a launch intent. If
     * the app is there, the original URL is sent as a VIEW intent in a new task, so the target app
     * handles its own scheme. Otherwise a dialog offers to install it. The method always returns
     * true, even after a failure (which shows a toast), so the WebView never loads these URLs
     * itself.
     */
    private fun openApp(
        url: String,
        appName: String,
        appPackageName: String,
        apkDownloadUrl: String
    ): Boolean {
        try {
            val context = webView.getContext()
            val intent = context?.packageManager?.getLaunchIntentForPackage(appPackageName)
            if (intent == null) {
                AlertDialog.Builder(context)
                    .setMessage("未检测到\"" + appName + "\"客户端，请安装后重试。")
                    .setPositiveButton("立即安装") { _, _ ->
                        if (isCanInstallApk()) {
                            val uri = Uri.parse(apkDownloadUrl)
                            context?.startActivity(Intent(Intent.ACTION_VIEW, uri))
                        } else {
                            val uri = Uri.parse("market://details?id=$appPackageName")
                            val intent1 = Intent(Intent.ACTION_VIEW, uri)
                            intent1.setPackage("com.huawei.appmarket")
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context?.startActivity(intent1)
                        }
                    }
                    .setNegativeButton("取消", null)
                    .show()
            } else {
                val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context?.startActivity(viewIntent)
            }
        } catch (e: Exception) {
            MXLog.e("AKCWebViewClient", "openApp failed!", e)
            ToastUtils.getInstance().showShort("请先安装APP")
        }
        return true
    }

    /**
     * 鸿蒙应用安装规则
     */
    private fun isCanInstallApk(): Boolean {
        // Returns false only when both checks hold, that is, on HarmonyOS with
        // isHarmonyPureModeOpened true. In every other case a direct APK download is allowed.
        return !isHarmonyOs() || !isHarmonyPureModeOpened(webView.getContext())
    }

    private fun isHarmonyPureModeOpened(context: Context?): Boolean {
        return try {
            // Reads a secure setting with a default of 0. Returns true when the value is 0, which
            // includes the case where the key is absent. A read error returns false.
            Settings.Secure.getInt(context?.contentResolver, "pure_mode_state", 0) == 0
        } catch (e: Exception) {
            MXLog.e("AKCWebViewClient", "readPureModeState,failed!", e)
            false
        }
    }

    private fun isHarmonyOs(): Boolean {
        return try {
            // Detection depends only on whether this HarmonyOS class can be loaded. Class.forName
            // either returns the class or throws, so a missing class results in false.
            val clazz = Class.forName("ohos.utils.system.SystemCapability")
            return clazz != null
        } catch (e: Exception) {
            false
        }
    }

    override fun shouldInterceptRequest(
        webView: WebView,
        webResourceRequest: WebResourceRequest
    ): WebResourceResponse? {
        try {
            // Outside env 6, every request goes to the base class unchanged.
            if (MXGatewayRouter.get().env != 6) {
                return super.shouldInterceptRequest(webView, webResourceRequest)
            }

            // stableInfo supplies the enName sent in the environment header. Without it, nothing
            // is proxied.
            val stableInfo = MXGatewayRouter.get().stableInfo
            if (stableInfo == null) {
                MXLog.e("AKCWebViewClient", "shouldInterceptRequest, stableInfo is null!")
                return super.shouldInterceptRequest(webView, webResourceRequest)
            }

            val uri = webResourceRequest.url
            val schema = uri?.scheme
            val host = uri?.host
            val path = uri?.path?.trimEnd().orEmpty()
            // Requests are left to the WebView when the scheme is not http(s), the host is the
            // media partner domain, the path is a listed media, style or script file, or the path
            // is a universal search path. Matching ignores case: "/app/main.JS" is skipped, while
            // "/img/logo.png" is not in the list and is proxied.
            if (TextUtils.isEmpty(schema) ||
                (null != schema && !schema.startsWith("http", true)) ||
                (null != host && host.endsWith("media.partner.example", true)) ||
                path.endsWith(".mp4", true) ||
                path.endsWith(".jpg", true) ||
                path.endsWith(".jpeg", true) ||
                path.endsWith(".gif", true) ||
                path.endsWith(".bmp", true) ||
                path.endsWith(".webp", true) ||
                path.endsWith(".css", true) ||
                path.endsWith(".js", true) ||
                path.contains("/universal/search", true)
            ) {
                return super.shouldInterceptRequest(webView, webResourceRequest)
            }

            val method: String? = webResourceRequest.method
            // The request's own header map is changed in place to add the identity header, and
            // that same map is then sent with whichever call is made.
            val headers: MutableMap<String, String> = webResourceRequest.requestHeaders
            headers.put("X-Hades-Env-Identity", stableInfo.enName)
            // Only OPTIONS, GET, HEAD, and POST with a hook id produce a call. Any other method,
            // or a POST without an id, gives null and falls through to the base class.
            val coldCall: Call<ResponseBody>? = when (method) {
                "OPTIONS" -> apiService.option(uri.toString(), headers)!!
                "GET" -> apiService.get(uri.toString(), headers)!!
                "POST" -> {
                    val requestId = uri?.getQueryParameter("__mx_hook_id")
                    if (!TextUtils.isEmpty(requestId)) {
                        // The stored body is removed here, so a repeated id cannot reuse it. If no
                        // body was stored, Gson parses null to null and the POST is still sent
                        // with a null JSON element.
                        val body = ajaxRequestContents?.remove(requestId)
                        val formBody = body?.multipartBody
                        if (null != formBody) {
                            val params = mutableListOf<MultipartBody.Part>()
                            // Each file is Base64-decoded and added as a part named "file",
                            // keeping its own filename and media type. A media type string that
                            // cannot be parsed becomes null.
                            formBody.files.forEach {
                                val filename = it.name
                                val mediaType = it.type.toMediaTypeOrNull()
                                val content = Base64.decode(it.base64, Base64.DEFAULT)
                                val requestBody = content.toRequestBody(mediaType)
                                val multipart = MultipartBody.Part.createFormData("file", filename, requestBody)
                                params.add(multipart)
                            }
                            apiService.post(uri.toString(), headers, params)
                        } else {
                            val json = Gson().fromJson(body?.normalBody, JsonElement::class.java)
                            apiService.post(uri.toString(), headers, json)
                        }
                    } else {
                        null
                    }
                }
                "HEAD" -> apiService.head(uri.toString(), headers)!!
                else -> null
            }
            // execute() runs synchronously on the thread that called shouldInterceptRequest. A
            // network failure throws, is logged by the catch below, and leaves the URL for the
            // base class to load.
            val response: Response<ResponseBody>? = coldCall?.execute()
            // Retrofit sets body() to null for error statuses, so in that case errorBody supplies
            // the content type and the length that gets logged.
            val responseBody: ResponseBody? = response?.body() ?: response?.errorBody()
            return if (null != response) {
                //解析编码和响应格式
                var charset: String? = Charset.defaultCharset().displayName()
                var mime = "application/json"
                val mediaType = responseBody?.contentType()
                if (mediaType != null) {
                    val mt = mediaType.type + "/" + mediaType.subtype
                    if (!TextUtils.isEmpty(mt)) {
                        mime = mt
                    }
                    val defaultCharset = mediaType.charset()?.displayName()
                    if (!TextUtils.isEmpty(defaultCharset)) {
                        charset = defaultCharset
                    }
                }

                val responseHeaders = mutableMapOf<String, String>()
                // Each header name keeps a single value. For a name that repeats, headers()[name]
                // returns the last value, so earlier values are lost.
                response.headers().forEach { pair ->
                    val hKey = pair.first
                    val hValues = response.headers()[hKey]
                    if (hValues.isNullOrEmpty()) {
                        return@forEach
                    }
                    responseHeaders[hKey] = hValues
                }

                val inputStream: InputStream
                val reasonPhrase: String
                // A failed response streams errorBody with the server's message as the reason
                // phrase. A successful one streams its body, or an empty stream if there is no
                // body.
                if (!response.isSuccessful) {
                    inputStream = response.errorBody()!!.byteStream()
                    reasonPhrase = response.message()
                } else {
                    inputStream = responseBody?.byteStream() ?: ByteArrayInputStream(ByteArray(0))
                    reasonPhrase = "OK"
                }
                MXLog.i(
                    "AKCWebViewClient",
                    "shouldInterceptRequest, method=${method}, code=${response.code()}, reasonPhrase=${reasonPhrase}, mime=${mime}, charset=${charset}, body=${responseBody?.contentLength()}, url=${uri}"
                )
                WebResourceResponse(
                    mime,
                    charset,
                    response.code(),
                    reasonPhrase,
                    responseHeaders,
                    inputStream
                )
            } else {
                super.shouldInterceptRequest(webView, webResourceRequest)
            }
        } catch (e: Exception) {
            MXLog.e("AKCWebViewClient", "shouldInterceptRequest, failed!", e)
        }
        // Reached only after an exception, because every other path returns earlier.
        return super.shouldInterceptRequest(webView, webResourceRequest)
    }

    /**
     * SSL错误交由HybridModel处理
     */
    override fun onReceivedSslError(
        webView: WebView?,
        sslErrorHandler: SslErrorHandler,
        sslError: SslError
    ) {
        // Passes the page's original URL and the handler on, so HybridModel decides whether the
        // load proceeds or is cancelled.
        HybridModel.ssl(webView?.originalUrl, sslErrorHandler)
    }

    companion object {

        /**
         * Reads an asset line by line, drops lines whose first non-blank characters are //, and
         * joins the remaining lines with no separator. A null context or a read failure gives
         * null.
         */
        private fun assetFile2Str(context: Context?, fileName: String): String? {
            try {
                if (null != context) {
                    context.assets.open(fileName).use { inputStream ->
                        val br = BufferedReader(InputStreamReader(inputStream))
                        val sb = StringBuilder()
                        var line: String? = null
                        // also assigns each line before the comparison, so the loop ends when
                        // readLine returns null at end of file.
                        while ((br.readLine().also { line = it }) != null) {
                            if (line == null || Regex("^\\s*//.*").matches(line!!)) {
                                continue
                            }
                            sb.append(line)
                        }
                        br.close()
                        return sb.toString()
                    }
                }
            } catch (e: Exception) {
                MXLog.e("AKCWebViewClient", e)
            }
            return null
        }
    }
}
