/*
 * Receives ajax request bodies from page JavaScript. It parses the JSON into AjaxRequestBody with
 * Gson and hands each one to the owning MXWebViewClient, keyed by the request id.
 */
package com.bridalix.arch.hybrid

import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.bridalix.arch.logger.core.MXLog

class AjaxHook internal constructor(private var client: MXWebViewClient) {

    @JavascriptInterface
    fun postMessage(id: String, body: String) {
        MXLog.d(TAG, "id=$id, body=$body")
        val requestBody = Gson().fromJson(body, AjaxRequestBody::class.java)
        client.addAjaxRequest(id, requestBody)
    }

    data class AjaxRequestBody(
            val normalBody: String?,
            val multipartBody: MultiPartBody?
    )

    data class MultiPartBody(
            val files: List<PartFile>
    )

    data class PartFile(
            val name: String,
            val type: String,
            val base64: String
    )

    companion object {
        private const val TAG = "AJaxHook"
    }
}
