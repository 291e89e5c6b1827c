package com.prirofen.akapp.web

import android.net.Uri

/** Which media resources a face-verification web page may use: only pages and origins of the verification host over https, and only camera and microphone. */
object FaceWebPermissionPolicy {

    private const val HOST = "face.verify.example"

    private val MEDIA = setOf(
        "android.webkit.resource.VIDEO_CAPTURE",
        "android.webkit.resource.AUDIO_CAPTURE",
    )

    @JvmStatic
    fun allowedResources(pageUrl: String?, origin: String?, resources: Array<String>?): List<String> {
        if (!isVerifyPage(pageUrl) || !isVerifyPage(origin)) return emptyList()
        return resources.orEmpty().filter { it in MEDIA }
    }

    private fun isVerifyPage(url: String?): Boolean {
        val uri = url?.let { Uri.parse(it) } ?: return false
        return uri.scheme == "https" && uri.host.equals(HOST, ignoreCase = true)
    }
}
