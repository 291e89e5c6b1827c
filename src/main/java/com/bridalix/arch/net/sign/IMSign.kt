/*
 * Copies each IM request, sets fixed client headers (device id, version name and code, JSON
 * content type, a random request id and MXNetServiceRouter's current time) and passes it on with
 * its URL unchanged.
 */
package com.bridalix.arch.net.sign

import android.os.Bundle
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import com.bridalix.arch.net.protocol.interceptor.IIMSign
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.utils.DeviceUtils
import java.io.IOException
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

@Route("/arch/net/imsign")
@Export
class IMSign : IIMSign {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()
        val builder: Request.Builder = original.newBuilder()
        builder.header("channel", "android")
        builder.header("clientId", DeviceUtils.getDid())
        builder.header("clientVersion", DeviceUtils.getVersionName())
        builder.header("clientVersionCode", DeviceUtils.getVersionCode().toString())
        builder.header("Content-Type", "application/json;")
        // The full UUID string with dashes, new for every request.
        builder.header("requestId", UUID.randomUUID().toString())
        builder.header("timestamp", MXNetServiceRouter.get().getCurrentTime().toString())
        // A null or empty token leaves any Authorization header the caller set untouched rather
        // than clearing it.
        val token = MXNetServiceRouter.get().getImToken()
        token?.let {
            if (it.isNotEmpty()) {
                builder.header("Authorization", it)
            }
        }
        return chain.proceed(builder.build())
    }

    /**
     * Route initialisation hook; there is no state to set up.
     */
    override fun init(bundle: Bundle?) {
        return
    }

}
