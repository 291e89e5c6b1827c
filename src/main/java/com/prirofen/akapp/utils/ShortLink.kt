/*
 * Turns a short code into a URL for a caller-supplied consumer and records a "resource_click"
 * tracking event. getUrl first asks AkcApollo for a mapping. If that returns a non-empty value,
 * the value is delivered and tracked along with the shortCode. Otherwise a main-thread coroutine
 * runs the url and ext requests in parallel; each Rx call is wrapped as a suspend function. The
 * coroutine then delivers the url and tracks the fields of the ext JSON. A failed request resumes
 * with null rather than throwing, so a missing url reaches the consumer as null.
 */
package com.prirofen.akapp.utils

import android.content.Context
import androidx.annotation.Keep
import androidx.core.util.Consumer
import com.bridalix.akc.apollo.AkcApollo
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.net.protocol.MXNetOptions
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import io.reactivex.Observable
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.http.GET
import retrofit2.http.Query

class ShortLink {

    /**
     * Built once per instance against the gateway's h5shop2 host with the app signature added, and
     * shared by both suspend wrappers.
     */
    private val api = MXNetServiceRouter.get().createApi(
        API::class.java,
        MXNetOptions
            .create(MXGatewayRouter.get().h5shop2)
            .addAppSign()
    )

    /**
     * A null or empty shortCode gives the consumer null at once, with no lookup, request or
     * tracking; the consumer itself may be null.
     */
    fun getUrl(ctx: Context, shortCode: String?, consumer: Consumer<String?>?) {
        MXLog.i(TAG, "getUrl, shortCode=$shortCode")
        if (shortCode == null || shortCode.isEmpty()) {
            MXLog.e(TAG, "getUrl, shortCode is null or empty!")
            consumer?.accept(null)
            return
        }

        // 尝试通过Apollo（长链）获取url
        AkcApollo.getShotCode(shortCode) { apolloUrl ->
            if (apolloUrl != null && apolloUrl.isNotEmpty()) {
                MXLog.i(TAG, "getUrl, success! (Apollo) url=$apolloUrl")
                consumer?.accept(apolloUrl)
                // Tracking runs after the consumer has received the URL, so a tracking failure
                // cannot keep the caller from getting it.
                this.track(
                    ctx, hashMapOf(
                        "url" to apolloUrl,
                        "shortCode" to shortCode,
                    )
                )
            } else {
                // 如果Apollo没有找到，则走原来的流程: 短链 + 拓展信息
                CoroutineScope(Dispatchers.Main).launch {
                    // Both requests are awaited before anything is delivered, so the consumer
                    // waits for the slower of the two even though only the url result is passed
                    // on.
                    try {
                        // 使用 async 启动两个并行的请求
                        val linkDeferred = async { this@ShortLink.getLinkSuspend(ctx, shortCode) }
                        val extDeferred = async { this@ShortLink.getExtSuspend(ctx, shortCode) }

                        // 等待两个请求完成
                        val link = linkDeferred.await()
                        val ext = extDeferred.await()

                        // 获取两个请求的结果
                        val url = link?.url
                        val extInfo = ext?.extInfo

                        MXLog.d(TAG, "completed: url=$url, ext=$extInfo")
                        consumer?.accept(url)
                        // Tracking happens only for non-blank extInfo; malformed JSON makes the
                        // JSONObject constructor throw, which lands in the catch after the url has
                        // already been delivered.
                        if (extInfo.isNullOrBlank().not()) {
                            this@ShortLink.track(
                                ctx, jsonObjectToMap(JSONObject(extInfo))
                            )
                        }
                    } catch (e: Exception) {
                        MXLog.e(TAG, "Error in requests", e)
                    }
                }
            }
        }
    }

    interface API {
        /**
         * 返回短链对应的长链接
         */
        @GET("/api/shortlink/app/get/url")
        fun getUrl(@Query("path") path: String?): Observable<MXNetResponse<ShortLinkBean>>

        /**
         * 返回短链对应的扩展信息
         */
        @GET("/api/shortlink/app/get/ext")
        fun getExt(@Query("shortCode") shortCode: String?): Observable<MXNetResponse<ShortExtBean>>
    }

    @Keep
    data class ShortLinkBean(
        var url: String?,
    )

    @Keep
    data class ShortExtBean(
        var extInfo: String?,
    )

    /**
     * Resumes exactly once, from onSuccess or onFailed; a failure becomes null, and the short code
     * is sent as the "path" query.
     */
    private suspend fun getLinkSuspend(ctx: Context, shortCode: String?): ShortLinkBean? {
        return suspendCoroutine { continuation ->
            api
                .getUrl(shortCode)
                .compose(MXNetTransformer())
                .subscribe(object: MXNetObserver<ShortLinkBean>(ctx) {
                    override fun onSuccess(data: ShortLinkBean?) {
                        continuation.resume(data)
                    }

                    override fun onFailed(e: MXNetException) {
                        continuation.resume(null)
                    }
                })
        }
    }

    /**
     * Same bridge as getLinkSuspend, but the short code is sent as the "shortCode" query.
     */
    private suspend fun getExtSuspend(ctx: Context, shortCode: String?): ShortExtBean? {
        return suspendCoroutine { continuation ->
            api
                .getExt(shortCode)
                .compose(MXNetTransformer())
                .subscribe(object: MXNetObserver<ShortExtBean>(ctx) {
                    override fun onSuccess(data: ShortExtBean?) {
                        continuation.resume(data)
                    }

                    override fun onFailed(e: MXNetException) {
                        continuation.resume(null)
                    }
                })
        }
    }

    /**
     * Copies only top-level keys: for {"a":1,"b":{"c":2}}, "a" maps to 1 and "b" stays a
     * JSONObject, while JSON nulls stay JSONObject.NULL instead of Kotlin null.
     */
    private fun jsonObjectToMap(jsonObject: JSONObject): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        return with(map) {
            for (key in jsonObject.keys()) {
                val value = jsonObject[key]
                this[key] = value
            }
            return@with this
        }
    }

    /**
     * Both resolution paths report the same event name; only the params differ.
     */
    private fun track(ctx: Context, params: Map<String, Any?>) {
        Mark.get().track(ctx, "resource_click", params)
    }

    companion object {
        private const val TAG: String = "ShortLink"
    }

}
