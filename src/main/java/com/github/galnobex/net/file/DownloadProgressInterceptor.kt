/*
 * Network interceptor that replaces each response body with a FileResponseBody, so reading the
 * body reports progress to the listener, which may be null.
 */
package com.github.galnobex.net.file

import okhttp3.Interceptor
import okhttp3.Response

/**
 *     desc   : 下载进度interceptor
 */
class DownloadProgressInterceptor(private val listener: IFileProgressListener?) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        return originalResponse.newBuilder()
            .body(FileResponseBody(originalResponse.body!!, listener))
            .build()
    }
}
