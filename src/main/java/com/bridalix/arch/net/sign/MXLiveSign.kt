/*
 * Signs live requests the same way as the v1 signer, inheriting its signed URL and header set,
 * then appends live-specific client headers. Because addHeader appends rather than replaces,
 * User-Agent carries two values: the inherited one and the model plus SDK level one.
 */
package com.bridalix.arch.net.sign

import android.os.Build
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import com.bridalix.arch.net.protocol.interceptor.IMXLiveSign
import com.bridalix.arch.utils.AppSettings
import com.bridalix.arch.utils.DeviceUtils
import java.io.UnsupportedEncodingException
import okhttp3.Request

@Route("/arch/net/sign/live")
@Export
open class MXLiveSign : MXV1Sign(), IMXLiveSign {
    @Throws(UnsupportedEncodingException::class)
    override fun onAttachedHeaders(request: Request, newRequestBuilder: Request.Builder) {
        // Must run first so the inherited headers exist before these are appended after them.
        super.onAttachedHeaders(request, newRequestBuilder)
        // user-id is sent empty when no user id is stored; client-model keeps its spaces, unlike
        // the parent's model.
        newRequestBuilder
            .addHeader("Connection", "close")
            .addHeader("Accept", "*/*")
            .addHeader("Cache-Control", "no-cache")
            .addHeader("source", "Android")
            .addHeader(
                "User-Agent",
                "${Build.MODEL} Android ${Build.VERSION.SDK_INT}"
            )
            .addHeader("user-id", AppSettings.getUserId() ?: "")
            .addHeader("client-imei", DeviceUtils.getDid())
            .addHeader("client-model", Build.MODEL)
            .addHeader("client-brand", Build.BRAND)
            .build()
    }

    companion object
}
