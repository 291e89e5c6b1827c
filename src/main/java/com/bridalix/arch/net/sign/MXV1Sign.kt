/*
 * Signs requests by rebuilding the URL. onAttachQueryParameters merges fixed signing fields,
 * session ids and the URL's own query into one sorted map and writes them after scheme, authority
 * and path. It then appends a sign computed by MXSecurity.signV3 from that string, the nonce, the
 * timestamp and an MD5 of the body. Header attachment comes from AbsSign, with API version 2.0.
 */
package com.bridalix.arch.net.sign

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import com.bridalix.arch.net.protocol.interceptor.IMXV1Sign
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.security.MXSecurity
import com.bridalix.arch.utils.AppSettings
import com.bridalix.arch.utils.DeviceUtils
import com.bridalix.arch.utils.MD5Utils
import java.util.Locale
import java.util.TreeMap
import java.util.UUID
import okhttp3.Request
import okio.Buffer

/**
 * 签名
 */
@Route("/arch/net/sign/v1")
@Export
open class MXV1Sign : AbsSign(), IMXV1Sign {

    override fun getClientApiVersion(): String = "2.0"

    override fun onAttachQueryParameters(request: Request): String {
        // Case-sensitive sorted keys fix the order the signature covers, e.g. userId sorts before
        // userid.
        val map = TreeMap<String, Any>()
        val noncestr = UUID.randomUUID().toString().replace("-", "").substring(0, 6)
        // Integer division by 1000, e.g. 12345678 gives "12345".
        val timestamp = "${MXNetServiceRouter.get().getCurrentTime().div(1000)}"
        map["svs"] = "v3"
        map["noncestr"] = noncestr
        map["timestamp"] = timestamp
        val did = DeviceUtils.getDid()
        if (!TextUtils.isEmpty(did)) {
            map["did"] = did
        }
        map["appid"] = MXSecurity.getAppId()
        AppSettings.getToken()?.let {
            if (it.isNotEmpty()) map["token"] = it
        }
        // Both spellings stay as separate keys because the map is case-sensitive.
        AppSettings.getUserId()?.let {
            if (it.isNotEmpty()) {
                map["userid"] = it
                map["userId"] = it
            }
        }
        AppSettings.getSubUserId()?.let {
            if (it.isNotEmpty()) map["subuserid"] = it
        }
        //处理uri参数部分
        val uri = Uri.parse(request.url.toString())
        // URL query values overwrite signing fields of the same name here, e.g. a timestamp in the
        // URL replaces the computed one in the map.
        val sb = uriRefactor(uri, map).let { StringBuilder(it) }
        var i = 0
        //遍历获取key-value写入sb
        val bodyMD5 = bodyMD5(request)
        // Both branches emit the same sorted pairs joined by &, e.g.
        // appid=a&noncestr=3f9a1c&svs=v3.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            map.entries.forEach() { entry ->
                sb.append("${if (i++ == 0) "" else "&"}${pair(entry.key, entry.value)}")
            }
        } else {
            map.keys.forEach { key ->
                sb.append("${if (i++ == 0) "" else "&"}${pair(key, map[key])}")
            }
        }
        // The whole URL built so far is signed; the sign itself is appended afterwards and is not
        // covered.
        val sign = MXSecurity.signV3(sb.toString(), noncestr, timestamp, bodyMD5)
        //组装最终uri
        sb.append("&sign=${sign}")
        return sb.toString()
    }

    /**
     * Empty for methods other than POST and PUT, for media types whose top-level type is not
     * contained in "application/json" (e.g. text/plain), and on any failure; a missing body or
     * content type hashes the empty string.
     */
    private fun bodyMD5(request: Request): String {
        var bodyMD5 = ""
        try {
            val method = request.method
            if (!method.equals("POST", true) && !method.equals("PUT", true)) {
                return bodyMD5
            }
            var post = ""
            val requestBody = request.body
            val mediaType = requestBody?.contentType()
            if (requestBody != null && mediaType != null) {
                if (!"application/json".contains(mediaType.type, true)) {
                    return post
                }
                val buffer = Buffer()
                requestBody.writeTo(buffer)
                post = buffer.readUtf8()
            }
            bodyMD5 = MD5Utils.md5(post).lowercase(Locale.ROOT)
        } catch (e: Exception) {
            Log.e("MXV1Sign", "", e)
        }
        return bodyMD5
    }

    /**
     * The map always holds the signing fields by now, so "?" is always appended.
     */
    private fun uriRefactor(uri: Uri, map: TreeMap<String, Any>): String {
        // A repeated key keeps all of its values, in order. Keys without values are skipped.
        uri.queryParameterNames.forEach { key_query ->
            val values_query = uri.getQueryParameters(key_query)
            if (values_query.isEmpty()) return@forEach
            // One value is stored as a String and several as the List, which pair expands back
            // into repeated keys.
            map[key_query] = if (values_query.size == 1) values_query[0] else values_query
        }

        val sb = StringBuilder().let {
            it.append("${uri.scheme}://")
            it.append(uri.authority)
            it.append(uri.path)
            it.append(if (map.isNullOrEmpty()) "" else "?")
            it.toString()
        }
        return sb
    }

    /**
     * Values are written without URL encoding, e.g. id with [1, 2] gives id=1&id=2.
     */
    private fun pair(key: String, value: Any?): String =
        if (value is List<*>) value.joinToString("&") { "$key=$it" } else "$key=$value"

    override fun init(bundle: Bundle?) {}

    companion object
}
