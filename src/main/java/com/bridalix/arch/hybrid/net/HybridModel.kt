/*
 * Decides whether the web layer may proceed past an SSL error or load a downloaded file, using a
 * settings object fetched from a remote endpoint. getSettings is the only path to that data: it
 * serves the cached mSettings while it is under 30 seconds old, and otherwise fetches fresh
 * settings, applies their X5 kernel switches and stamps lastUpdateTime. ssl and checkFileUrl hand
 * callbacks to getSettings and apply isLegalSSl or isLegalFiles to the result. Both public checks
 * answer through a handler or consumer, not a return value.
 */
package com.bridalix.arch.hybrid.net

import android.text.TextUtils
import com.bridalix.arch.hybrid.net.entity.HybridSettings
import com.bridalix.arch.hybrid.net.entity.PageInfo
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.net.protocol.MXNetOptions
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.QbSdk
import io.reactivex.functions.Consumer

object HybridModel {

    /**
     * Built on first use, so no API object exists until getSettings needs a fetch; every request
     * goes to the fixed base address given here.
     */
    private val api by lazy {
        MXNetServiceRouter.get().createApi(HybridAPI::class.java, MXNetOptions.create("https://devdevnew.oss.example"))
    }

    /**
     * A successful response with a null body is stored here too, which leaves the cache looking
     * empty so the next call fetches again.
     */
    internal var mSettings: HybridSettings? = null

    /** 上次成功获取 配置时的 时间戳，毫秒 */
    internal var lastUpdateTime: Long = 0L


    /**
     * Fetches when nothing is cached, there is no timestamp, or 30000 ms have passed: fetched at
     * t=100000, a call at t=129999 uses the cache, while one at t=130000 fetches. On a cache hit
     * the callback runs before this method returns.
     */
    private fun getSettings(callback: OnSettingsCallback) {

        // 配置缓存 30 秒内有效，过期后重新请求
        if ((mSettings == null ||
                        lastUpdateTime <= 0L ||
                        System.currentTimeMillis() - lastUpdateTime >= 30_000)) {
            api.settings
                    .compose(MXNetTransformer())
                    .subscribe(object : MXNetObserver<HybridSettings>() {
                        override fun onSuccess(data: HybridSettings?) {
                            MXLog.i(TAG, "getSettings, succeed!")
                            mSettings = data
                            if (data != null) {
                                lastUpdateTime = System.currentTimeMillis()
                                val forceSysWebView = data.isForceSysWebViewDevices
                                MXLog.i(TAG, "getSettings, forceSysWebView=$forceSysWebView")
                                // Forces the system WebView when the settings ask for it;
                                // otherwise it lifts only a force that QbSdk reports as set from
                                // outside.
                                if (forceSysWebView) {
                                    MXLog.w(TAG, "getSettings, 强制使用系统内核!")
                                    QbSdk.forceSysWebView()
                                } else if (QbSdk.getIsSysWebViewForcedByOuter()) {
                                    MXLog.w(TAG, "getSettings, 解除强制使用系统内核!")
                                    QbSdk.unForceSysWebView()
                                }
                                // 设置非wifi条件下是否允许下载X5内核
                                QbSdk.setDownloadWithoutWifi(data.downloadWithoutWifi)
                            }
                            // Also runs with null data, so ssl then cancels and checkFileUrl
                            // allows.
                            callback.onResult(data)
                        }

                        override fun onFailed(e: MXNetException) {
                            MXLog.e(TAG, "getSettings, failed!", e)
                            // A failed fetch leaves the old cache and timestamp as they were, so
                            // the next call tries the network again.
                            callback.onFailed()
                        }
                    })
        } else {
            callback.onResult(mSettings)
        }
    }


    /**
     * 配置 X5内核 HttpsSslRequest
     *
     * @param url 地址
     * @param sslErrorHandler 是否继续加载，proceed为允许加载，cancel为停止加载
     */
    fun ssl(url: String?, sslErrorHandler: SslErrorHandler) {
        if (url == null || url.isBlank()) {
            sslErrorHandler.cancel()
            return
        }
        getSettings(object : OnSettingsCallback {
            override fun onResult(settings: HybridSettings?) {
                try {
                    // isLegalSSl accepts every non-http URL, so such URLs proceed; missing
                    // settings, a rejected URL or any exception cancel.
                    if (settings == null || !isLegalSSl(settings.ssl, url)) {
                        MXLog.p(TAG, IllegalArgumentException("ssl, reject! url=$url"))
                        sslErrorHandler.cancel()

                    } else {
                        sslErrorHandler.proceed()
                    }
                } catch (e: Exception) {
                    MXLog.e(TAG, "ssl,failed!", e)
                    sslErrorHandler.cancel()
                }

            }

            override fun onFailed() {
                sslErrorHandler.cancel()
            }
        })
    }


    /**
     * Returns true for an empty URL or a scheme not starting with http in any case, false when the
     * list is empty, and otherwise true only if some entry passes matchesPrefix; an exception
     * yields false.
     */
    internal fun isLegalSSl(list: List<PageInfo>?, url: String?): Boolean {
        var legal = true
        try {
            if (TextUtils.isEmpty(url)) {
                return true
            }
            if (!url!!.startsWith("http", true)) {// 只校验http(s)的地址
                return true
            }
            if (list == null || list.isEmpty()) {
                return false
            }
            val size = list.size
            for (i in 0 until size) {
                if (matchesPrefix(url, list[i].url)) {
                    return true
                }
            }
            legal = false
        } catch (e: Exception) {
            MXLog.e(TAG, "isLegalSSl,failed!", e)
            legal = false
        }
        return legal
    }

    private fun matchesPrefix(url: String, prefix: String?): Boolean {
        if (prefix == null || !url.startsWith(prefix, true)) return false
        if (url.length == prefix.length || prefix.endsWith("/")) return true
        val next = url[prefix.length]
        return next == '/' || next == '?' || next == '#' || next == ':'
    }


    interface OnSettingsCallback {
        fun onResult(settings: HybridSettings?)
        fun onFailed()
    }

    /**
     * 是否允许加载 已下载内容
     *
     * @param url 地址
     * @param consumer 接收校验结果
     */
    fun checkFileUrl(url: String, consumer: Consumer<Boolean>) {
        getSettings(object : OnSettingsCallback {
            override fun onResult(settings: HybridSettings?) {
                try {
                    val legal: Boolean
                    // Rejects only when settings exist and refuse the URL; null settings count as
                    // allowed, unlike in ssl.
                    if (settings != null && !isLegalFiles(settings.files, url)) {
                        legal = false
                        MXLog.p(TAG, IllegalArgumentException("loadUrl, reject! url=$url"))
                    } else {
                        legal = true
                    }
                    consumer.accept(legal)
                } catch (e: Exception) {
                    MXLog.e(TAG, "loadUrl, failed! ", e)
                }
            }

            // A failed fetch allows the load, the opposite of ssl.
            override fun onFailed() {
                try {
                    consumer.accept(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    internal fun isLegalFiles(files: List<PageInfo>?, url: String?): Boolean {
        var legal = true
        try {
            if (TextUtils.isEmpty(url)) {
                return true
            }
            if (url == null || !url.startsWith("file://", true)) {// 只校验file://的地址
                return true
            }
            if (files == null || files.isEmpty()) {
                return false
            }
            val size = files.size
            for (i in 0 until size) {
                if (url.startsWith(files[i].url, true)) {
                    return true
                }
            }
            legal = false
        } catch (e: Exception) {
            MXLog.e(TAG, "isLegalFiles,failed!", e)
            legal = false
        }
        return legal
    }


    private const val TAG = "HybridModel"

}
