/*
 * Replaces each response body with a FileResponseBody, so that reads of the body report progress
 * to the listener. A response without a body keeps a null body.
 */
package com.bridalix.android.library.net.file

import okhttp3.Interceptor
import okhttp3.Response

class DownloadProgressInterceptor : Interceptor {
    private var listener: IFileProgressListener? = null
    override fun intercept(chain: Interceptor.Chain): Response {
        val pResponse = chain.proceed(chain.request())

        return pResponse.newBuilder()
            .body(
                pResponse.body?.let {
                    FileResponseBody(
                        it,
                        listener
                    )
                }
            )
            .build()
    }
}
