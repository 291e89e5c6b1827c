/*
 * An OkHttp interceptor base that rewrites each outgoing request. onAttachedHeaders sets device,
 * app, token and channel headers on a copy of the request, then the subclass's
 * onAttachQueryParameters returns the full URL string that replaces the request URL.
 * MXNetServiceRouter's getChannel() picks the header set: 1 selects one naming scheme and any
 * other value selects a second, larger one. Device values are read lazily once per instance and
 * shared by every request it handles. If either step throws an index or null-pointer exception,
 * the original request is sent unchanged.
 */
package com.bridalix.arch.net.sign

import android.os.Build
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.utils.AppSettings
import com.bridalix.arch.utils.DeviceUtils
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

abstract class AbsSign : Interceptor {
    /**
     * Spaces are removed (e.g. "Pixel 7" becomes "Pixel7") because the non-1 User-Agent separates
     * its fields with spaces.
     */
    private val model by lazy {
        Build.MODEL.replace(" ", "")
    }

    private val osVersion by lazy {
        Build.VERSION.RELEASE
    }

    /**
     * Read on first use and reused for the life of this instance, so a later change is not seen.
     */
    private val versionName by lazy {
        DeviceUtils.getVersionName()
    }

    private val versionCode by lazy {
        DeviceUtils.getVersionCode()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return try {
            val builder = request.newBuilder()
            onAttachedHeaders(request, builder)
            builder.url(onAttachQueryParameters(request))
            chain.proceed(builder.build())
        } catch (e: IndexOutOfBoundsException) {
            MXLog.e("AbsSign", "", e)
            chain.proceed(request)
        } catch (e: NullPointerException) {
            MXLog.e("AbsSign", "", e)
            chain.proceed(request)
        }
    }

    @Throws(UnsupportedEncodingException::class)
    open fun onAttachedHeaders(request: Request, newRequestBuilder: Request.Builder) {
        var dtdToken = MXNetServiceRouter.get().dxToken

        // A token of 50 or more characters is sent as the fixed marker, e.g. a 60-character token
        // becomes "tokenTooLong"; a null or empty token skips the DTD header later.
        if (!dtdToken.isNullOrEmpty() && dtdToken.length >= 50) {
            dtdToken = "tokenTooLong"
        }

        // Set in both channel modes; header() replaces any value of the same name the caller
        // already set, as do the calls below.
        AppSettings.getToken()?.let {
            newRequestBuilder.header("Auth-Token", it)
        }

        newRequestBuilder.header("Content-type", "application/json")

        // Channel label: the first value when the URL starts with the gateway's xiangtuan prefix
        // (ignoring case), the second when getChannel() is 1, otherwise the third.
        val channel = if (request.url.toString()
                .startsWith(MXGatewayRouter.get().xiangtuan, true)
        ) {
            "akcAppH5"
        } else if (MXNetServiceRouter.get().getChannel() == 1) {
            "xApp"
        } else {
            "akcApp"
        }
        if (MXNetServiceRouter.get().getChannel() == 1) {
            val frontChannel = DeviceUtils.getChannel()
            // x-app-auth-token is sent as an empty string when no token is stored, unlike
            // Auth-Token above, which is then omitted.
            newRequestBuilder
                .header(
                    "User-Agent",
                    "$channel/$versionName (AKC;android;$osVersion;$frontChannel)"
                )
                .header("App-DeviceID", DeviceUtils.getDid())
                .header("App-Login-Channel", channel)
                .header("App-Build-Version", versionCode.toString())
                .header("App-Model", model)
                .header("App-Front-Channel", frontChannel)
                .header("App-Version", versionName)
                .header("App-OS-Version", "android")
                .header("App-ApplicationID", DeviceUtils.getPackageName())
                .header("x-app-auth-token", AppSettings.getToken() ?: "")
                .header("live-channel", "40")

            if (!dtdToken.isNullOrEmpty()) {
                newRequestBuilder.header("DTDToken", "$dtdToken")
            }
        } else {
            // getClientApiVersion comes from the subclass and also fills the API version header
            // below.
            newRequestBuilder
                .header("User-Agent", "$model android $osVersion $versionName ${getClientApiVersion()}")
                .header("token", "YOUR_API_TOKEN")
                .header("AKC-MODEL", model)
                .header("AKC-OS", "android")
                .header("AKC-OS-VERSION", osVersion)
                .header("AKC-APP-VERSION", versionName)
                .header("AKC-APP-API-VERSION", getClientApiVersion())
                .header("AKC-APP-BUILD-VERSION", versionCode.toString())
                .header("AKC-DID", DeviceUtils.getDid())
                .header("AKC-APP-CHANNEL", DeviceUtils.getChannel())
                .header("applicationId", DeviceUtils.getPackageName())
                .header("x-auth-token", AppSettings.getToken() ?: "")
                .header("live-channel", "20")

            if (!dtdToken.isNullOrEmpty()) {
                newRequestBuilder.header("dtdToken", "$dtdToken")
            }
            AppSettings.getToken()?.let {
                newRequestBuilder.header("app2H5Token", it)
            }
            AppSettings.getUserId()?.let {
                newRequestBuilder.header("uid", it)
            }
            AppSettings.getSubUserId()?.let {
                newRequestBuilder.header("subUid", it)
            }
            newRequestBuilder.header("APP-LOGIN-CHANNEL", channel)
            // A new 32-character lowercase hex id per request: the random UUID without its four
            // dashes.
            val requestId = UUID.randomUUID().toString().replace("-", "")
                .lowercase(Locale.ROOT)
            newRequestBuilder.header("app-request-id", requestId)

            // Added only when there is a current activity and the page service reports a name,
            // which is URL-encoded as UTF-8 for the header, e.g. a space becomes "+".
            MXApp.getCurrentActivity()?.let {
                Mark.get().getPageService().getPageArgsOfContext(it).pageName?.let { pageName ->
                    val encode = URLEncoder.encode(pageName, "utf-8")
                    newRequestBuilder
                        .header("PAGE-NAME", encode)
                }
            }
            val trackerSessionId = MXNetServiceRouter.get().trackerSessionId
            if (!trackerSessionId.isNullOrBlank()) {
                newRequestBuilder.header("TRACKER-SESSION-ID", trackerSessionId)
            }
        }
        // Sent in both channel modes whenever non-null.
        MXNetServiceRouter.get().xid?.let {
            newRequestBuilder.header("xid", it)
        }
        // Environment value 6 adds the stable info's enName; any other value adds nothing.
        if (MXGatewayRouter.get().getEnv() == 6) {
            MXGatewayRouter.get().getStableInfo()?.let {
                newRequestBuilder.header("X-Hades-Env-Identity", it.enName)
            }
        }
        // Every request from a non-release package carries debug=1.
        if (!run { MXApp.isReleasePackage() }) {
            newRequestBuilder.header("debug", "1")
        }
    }

    /**
     * Must return the whole URL, query included; intercept sets it as the new request URL.
     */
    abstract fun onAttachQueryParameters(request: Request): String

    abstract fun getClientApiVersion(): String

    companion object
}
