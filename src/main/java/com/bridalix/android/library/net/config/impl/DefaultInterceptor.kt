/*
 * Passes each request down the OkHttp chain unchanged and returns the response as is, with no
 * headers added.
 */
package com.bridalix.android.library.net.config.impl

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class DefaultInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val pRequest = chain.request()
        val pResponse = chain.proceed(pRequest)
        return pResponse
    }
}
