/*
 * Signs outgoing OkHttp requests for the version-2 gateway scheme by adding key, stage, timestamp,
 * nonce and body-digest headers plus a SHA-1 signature, and by appending identity query
 * parameters. onAttachedHeaders sets the headers first, then builds a request from them so
 * signString can read them back. signString sorts the query parameters and passes them, with the
 * digest from bodyMD5, to getSignature, which lays out the plain string that gets hashed. The key,
 * secret and stage all depend on the gateway router's release flag, so one call path serves both
 * environments.
 */
package com.bridalix.arch.net.sign

import android.os.Bundle
import android.text.TextUtils
import android.util.Base64

import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route

import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.net.protocol.interceptor.IMXV2Sign
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.security.MXSecurity
import com.bridalix.arch.utils.AppSettings
import com.bridalix.arch.utils.DeviceUtils
import com.bridalix.arch.utils.SHA1Utils

import java.util.TreeMap
import java.util.UUID

import okhttp3.Request

import okio.Buffer

@Route("/arch/net/sign/v2")
@Deprecated("")
@Export
class MXV2Sign : AbsSign(), IMXV2Sign {
    /**
     * Reads the release flag on every call, so a change in the flag affects the next request
     * signed.
     */
    private fun getCaKey(): String {
        return if (MXGatewayRouter.get().isRelease) "YOUR_RELEASE_CA_KEY" else "YOUR_TEST_CA_KEY"
    }

    private fun getCaSercet(): String {
        return if (MXGatewayRouter.get().isRelease) "YOUR_RELEASE_CA_SECRET" else "YOUR_TEST_CA_SECRET"
    }

    /**
     * Sent as X-Ca-Stage; it stays in step with getCaKey and getCaSercet because all three read
     * the same flag.
     */
    private fun getCaEnv(): String {
        return if (MXGatewayRouter.get().isRelease) "RELEASE" else "TEST"
    }

    /**
     * Reads the key, timestamp, nonce and secret back from the request's headers, so it expects a
     * request that onAttachedHeaders has already built.
     */
    private fun signString(request: Request): String {
        val key = request.header("X-Ca-Key")
        val timestamp = request.header("X-Ca-Timestamp")
        val nonce = request.header("X-Ca-Nonce")
        val secret = request.header("X-Ca-SERCET")
        var formSigned: String? = ""
        val url = request.url
        val nameQues = url.queryParameterNames
        // Keeps every value of a repeated parameter, so both a=1 and a=2 go into the signed form.
        val tmpMap: MutableMap<String, List<String?>> = HashMap()
        for (queryParamName: String in nameQues) {
            tmpMap[queryParamName] = url.queryParameterValues(queryParamName)
        }
        var signString = ""
        try {
            // Query parameters are signed in sorted key order
            val sortedMap: MutableMap<String, List<String?>> = TreeMap(tmpMap)
            val formBodyStr = StringBuilder()
            val keys = sortedMap.keys
            val size = keys.size
            // The separator depends on the key index, not the value: an & follows each value of
            // every key except the last, so keys c=3 and a=1 give a=1&c=3.
            for ((index: Int, item: String) in keys.withIndex()) {
                val values = sortedMap[item]
                values?.forEach { s ->
                    formBodyStr.append(item).append("=").append(s)
                    if (index != size - 1) {
                        formBodyStr.append("&")
                    }
                }
            }

            formSigned = formBodyStr.toString()

            signString = getSignature(key, timestamp, nonce, formSigned, bodyMD5(request), secret)
        } catch (e: Exception) {
            e.printStackTrace()
            // On any failure the result is an empty string, and the caller still hashes it instead
            // of stopping the request.
            signString = ""
        }
        return signString
    }

    override fun onAttachedHeaders(
        request: Request,
        newRequestBuilder: Request.Builder
    ) {
        // Key, secret, stage and timestamp must be on the builder before the build below, because
        // signString reads them from the built request.
        newRequestBuilder
            .header("X-Ca-Key", getCaKey())
            .header("X-Ca-SERCET", getCaSercet())
            .header("X-Ca-Stage", getCaEnv())
            .header("X-Ca-Timestamp", MXNetServiceRouter.get().currentTime.toString())
        // A fresh random nonce for each request makes each signature string different even when
        // the timestamp and parameters repeat.
        val nonce = UUID.randomUUID()
            .toString()
        newRequestBuilder.header("X-Ca-Nonce", nonce)
            .header("Content-MD5", bodyMD5(request))
            .header("X-Ca-Signature", SHA1Utils.sha1(signString(newRequestBuilder.build())))
            .removeHeader("X-Ca-SERCET") // the secret only feeds the signature and is not sent
    }

    /**
     * Returns the whole rebuilt URL as text. Each identity value is added only when non-empty, and
     * OkHttp's addQueryParameter appends, so a name already in the URL appears twice.
     */
    override fun onAttachQueryParameters(request: Request): String {
        val appId = MXSecurity.getAppId()
        val userId = AppSettings.getUserId()
        val subUserId = AppSettings.getSubUserId()
        val token = AppSettings.getToken()
        val deviceId = DeviceUtils.getDid()
        val originalHttpUrl = request.url
        val httpUrlBuilder = originalHttpUrl.newBuilder()
        if (!TextUtils.isEmpty(appId)) {
            httpUrlBuilder.addQueryParameter("appid", appId)
        }
        if (!TextUtils.isEmpty(userId)) {
            httpUrlBuilder.addQueryParameter("userid", userId)
        }
        if (!TextUtils.isEmpty(subUserId)) {
            httpUrlBuilder.addQueryParameter("subuserid", subUserId)
        }
        if (!TextUtils.isEmpty(token)) {
            httpUrlBuilder.addQueryParameter("token", token)
        }
        if (!TextUtils.isEmpty(deviceId)) {
            httpUrlBuilder.addQueryParameter("did", deviceId)
        }
        return httpUrlBuilder.build().toString()
    }

    /**
     * Fixed version string reported for this signing scheme.
     */
    override fun getClientApiVersion(): String {
        return "2.0"
    }

    /**
     * Fields are joined in a fixed order, and the query and digest parts are skipped when empty.
     * For example, ak k, ts 100, nonce n, query a=1&b=2, an empty digest and sk s give
     * X-Ca-Key=k&X-Ca-Timestamp=100&X-Ca-Nonce=n&QueryForm=a=1&b=2&Secret=s.
     */
    private fun getSignature(
        ak: String?,
        ts: String?,
        nonce: String?,
        queryParams: String?,
        bodyMD5: String?,
        sk: String?
    ): String {
        val strBuilder = StringBuilder()
        strBuilder.append("X-Ca-Key").append("=").append(ak)
            .append("&").append("X-Ca-Timestamp").append("=").append(ts)
            .append("&").append("X-Ca-Nonce").append("=").append(nonce)
        if (!TextUtils.isEmpty(queryParams)) {
            strBuilder.append("&")
                .append("QueryForm").append("=")
                .append(queryParams)
        }
        if (!TextUtils.isEmpty(bodyMD5)) {
            strBuilder.append("&")
                .append("Content-MD5").append("=")
                .append(bodyMD5)
        }
        strBuilder.append("&").append("Secret").append("=")
            .append(sk)
        return strBuilder.toString()
    }

    /**
     * Signs the Base64-encoded request body; empty when there is no body,
     * no content type or a multipart body.
     */
    private fun bodyMD5(request: Request): String {
        var result = ""
        try {
            val requestBody = request.body
            if (requestBody != null) {
                val contentType = requestBody.contentType()
                if (contentType != null && !"multipart".equals(contentType.type, ignoreCase = true)) {
                    val buffer = Buffer()
                    requestBody.writeTo(buffer)
                    // NO_WRAP keeps the Base64 text on one line, so no line breaks enter the value
                    // passed to signV2.
                    val content =
                        Base64.encodeToString(buffer.readByteArray(), Base64.NO_WRAP)
                    result = MXSecurity.signV2(content)
                }
            }
        } catch (e: Exception) {
            // Errors are logged and the result stays empty, so the Content-MD5 header is empty and
            // getSignature leaves out its Content-MD5 part.
            MXLog.e(TAG, e)
        }
        return result
    }

    companion object {
        /**
         * Log tag used when bodyMD5 fails.
         */
        private const val TAG = "AbsSign"
    }

    /**
     * No setup is needed here, because every value is fetched at the moment a request is signed.
     */
    override fun init(bundle: Bundle?) {}
}
