/*
 * Adds a dtdToken header to outgoing OkHttp requests once a token has been set through setToken.
 * The token lives in the companion, so all interceptor instances share it and see a new value on
 * the next request. If building the header throws one of the caught exceptions, the error is
 * logged and the request goes out unmodified.
 */
package com.prirofen.akapp.di.net

import android.text.TextUtils
import com.prirofen.akapp.utils.log.AKLog
import java.util.ConcurrentModificationException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class DXTokenHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return try {
            val builder = request.newBuilder()
            setHeader(builder)
            chain.proceed(builder.build())
        } catch (e: IndexOutOfBoundsException) {
            AKLog.e("DXToken", e)
            chain.proceed(request)
        } catch (e: NullPointerException) {
            AKLog.e("DXToken", e)
            chain.proceed(request)
        } catch (e: ConcurrentModificationException) {
            AKLog.e("DXToken", e)
            chain.proceed(request)
        }
    }

    /**
     * 添加token至http header
     */
    private fun setHeader(httpHeaders: Request.Builder) {
        dxTokenHeader(httpHeaders)
    }

    fun dxTokenHeader(httpHeaders: Request.Builder) {
        // While the token is empty, whether never set or set to "", no header is added; addHeader
        // appends rather than replacing an existing dtdToken value.
        if (!TextUtils.isEmpty(token)) {
            httpHeaders.addHeader("dtdToken", token)
        }
    }

    companion object {
        private var token: String = ""
        fun setToken(s: String){
            token = s
        }
    }
}
