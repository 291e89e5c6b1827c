/*
 * An OkHttp interceptor that adds a fixed set of headers, held as a JSON object, to each outgoing
 * request. intercept copies the request into a builder, addHeaders applies the headers, and the
 * rebuilt request is passed on down the chain. The JSON object is converted to a string map on
 * every call.
 */
package com.prirofen.lib.hybrid.net

import android.text.TextUtils
import com.prirofen.lib.hybrid.util.Map2StrUtil
import com.github.galnobex.utils.kt.RDLogger
import com.github.galnobex.utils.kt.log
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

/**
 * @Description HybridNet拦截器
 */

class NetInterceptor(private val headers: JSONObject?) : Interceptor, RDLogger {


    /**
     * 添加http头
     *
     * @param builder
     */
    private fun addHeaders(builder: Request.Builder?) {
        // A null headers object leaves the request unchanged apart from being rebuilt.
        if (builder == null || headers == null) {
            return
        }

        val headersMap = Map2StrUtil.toStringMap(headers)
        if (headersMap.isNotEmpty()) {
            val it: Iterator<*> = headersMap.entries.iterator()
            while (it.hasNext()) {
                val (key, value1) = it.next() as MutableMap.MutableEntry<String, Any>
                // Entries with an empty key or a null value are skipped. addHeader appends rather
                // than replaces, so a name that is already on the request is sent twice.
                if (!TextUtils.isEmpty(key) && value1 != null) {
                    builder.addHeader(key, value1.toString())
                }
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        val builder: Request.Builder = request.newBuilder()


        //添加Header
        addHeaders(builder)

        // This logs the headers of the request as it arrived, read before the rebuild.
        log(loggerTAG, "httpLogger hybrid net set Headers [${request.headers}]")

        request = builder.build()

        return chain.proceed(request)
    }
}
