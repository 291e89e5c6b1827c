/*
 * Rewrites each outgoing OkHttp request so its URL carries a signed query string and the request
 * carries token headers. buildSignParams gathers a nonce, a seconds timestamp, device, app and
 * user values and the request's own query parameters into one sorted TreeMap. That map is written
 * after the base URL, and the decoded result is hashed by computeSignature with the app id,
 * secret, nonce and timestamp. The hex digest is appended as sig, and failed service lookups only
 * drop the related parameters.
 */
package com.prirofen.akapp.di.net

import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.github.galnobex.appcompatservice.IAppCompatService
import com.github.galnobex.controller.EnvironmentController
import com.github.galnobex.router_service.RouterManager
import com.github.galnobex.uc.protocol.IUserCenterProtocol
import com.github.galnobex.utils.kt.RDLogger
import com.github.galnobex.utils.kt.d
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Formatter
import java.util.TreeMap
import java.util.UUID

class SignHeaderInterceptor : RDLogger, Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain?): Response {
        val request = chain!!.request()
        val builder = request.newBuilder()
        val signedUrl = buildSignParams(request.url())
        val newRequest = builder.url(signedUrl)
        d(loggerTAG, "httpLogger [${request.url()}]")
        // Headers go on the same builder as the signed URL, so the forwarded request carries both.
        addTokenHeader(newRequest)
        return chain.proceed(newRequest.build())
    }

    /**
     * header replaces any value of the same name, so a token header set by the caller is
     * overwritten before dtdToken is added.
     */
    private fun addTokenHeader(builder: Request.Builder) {
        builder.header("token", "YOUR_TOKEN")
        addDtdTokenHeader(builder)
    }

    private fun buildSignParams(url: HttpUrl): String {
        val params = TreeMap<String, Any>()
        // Takes the first 6 hex characters of a random UUID without dashes, and the same value is
        // later passed to the signature.
        val nonce = UUID.randomUUID().toString().replace("-", "").substring(0, 6)
        params["zuul"] = 1
        params["noncestr"] = nonce
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        params["timestamp"] = timestamp
        val envController = EnvironmentController.getInstance()
        val imei = envController.deviceImei
        if (!TextUtils.isEmpty(imei)) {
            params["did"] = imei
        }

        // Empty defaults let signing run with blank credentials if the lookup fails; a null appId
        // throws inside the inner try, so appid is then left out of params.
        var appId: String? = ""
        var appSecret: String? = ""
        try {
            val service = RouterManager.getInstance().getService("APP_COMPAT", IAppCompatService::class.java)
            appId = service.appId
            try {
                appSecret = service.appSecret
                params["appid"] = appId!!
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Any exception here, such as a missing service or userInfo, silently omits both token and
        // userid.
        try {
            val accessToken = RouterManager.getInstance().getService("UserCenter", IUserCenterProtocol::class.java)
                    .accessToken
            val userId = RouterManager.getInstance().getService("UserCenter", IUserCenterProtocol::class.java)
                    .userInfo.userId
            if (!TextUtils.isEmpty(accessToken)) {
                params["token"] = accessToken
            }
            if (!TextUtils.isEmpty(userId)) {
                params["userid"] = userId
            }
        } catch (e: Exception) {

        }

        val uri = Uri.parse(url.toString())
        // buildBaseUrl also merges the URL's existing query parameters into params, encoded, so a
        // URL key such as token overrides the generated value.
        val stringBuilder = StringBuilder(buildBaseUrl(uri, params))
        // A one-element array serves as a counter the lambda can change, so only the first pair
        // gets no leading ampersand.
        val index = intArrayOf(0)

        // Parameters are appended in the TreeMap's sorted key order
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            params.forEach { key: String, value: Any ->
                stringBuilder.append(if (index[0] == 0) "" else "&")
                        .append(key)
                        .append('=')
                        .append(value)
                ++index[0]
            }
        } else {
            for (key in params.keys) {
                val value = params[key]
                stringBuilder.append(if (index[0] == 0) "" else "&")
                        .append(key)
                        .append('=')
                        .append(value)
                ++index[0]
            }
        }
        // The query values are sent encoded but signed decoded, as they were read
        val signature = computeSignature(appId
                ?: "", appSecret ?: "", nonce, timestamp, Uri.decode(stringBuilder.toString()))
        // sig is appended after hashing, so it is not part of the signed string; a null digest
        // would be written as sig=null.
        stringBuilder.append("&sig=").append(signature)
        return stringBuilder.toString()
    }

    private fun buildBaseUrl(uri: Uri, params: TreeMap<String, Any>): String {
        d(loggerTAG, ("uri: [" + uri.scheme + "][" + uri.authority + "][" + uri.path + "]\n[" + uri.query + "]"))
        // For repeated keys getQueryParameter returns only the first value, so later duplicates
        // are dropped from the signed URL.
        for (key in uri.queryParameterNames) {
            val value = uri.getQueryParameter(key)
            if (value != null) {
                params[key] = Uri.encode(value)
            }
        }
        // params always holds zuul, noncestr and timestamp here, so the question mark is always
        // added; any fragment of the original URL is not carried over.
        return uri.scheme + "://" + uri.authority + uri.path + if (params.isEmpty()) "" else "?"

    }

    // SHA-1 hex digest over the app credentials, nonce, timestamp and the full request url
    private fun computeSignature(appId: String, appSecret: String, nonce: String, timestamp: String, url: String): String? {
        val plain = "appid=$appId&noncestr=$nonce&timestamp=$timestamp&secret=$appSecret&url=$url"
        d(loggerTAG, "plain:[appid=$appId&noncestr=$nonce&timestamp=$timestamp&secret=***&url=$url]")
        try {
            val digest = MessageDigest.getInstance("SHA-1")
            digest.reset()
            digest.update(plain.toByteArray(charset("UTF-8")))
            return toHexString(digest.digest())
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

        // Null is returned when one of the caught exceptions occurs.
        return null
    }

    /**
     * %02x formats each signed byte as its unsigned value, so -1 gives ff and a 20-byte SHA-1
     * becomes 40 lowercase hex characters.
     */
    private fun toHexString(bytes: ByteArray): String {
        val formatter = Formatter()
        for (b in bytes) {
            formatter.format("%02x", b)
        }
        val result = formatter.toString()
        formatter.close()
        return result
    }
}
