/*
 * Caches network responses in a local ObjectBox store, keyed by a hash of the request. getKey
 * builds the key from the URL with its query parameters sorted and some removed, the method, and a
 * hash of a JSON body. putCache saves an MXNetResponse as JSON stamped with the current time.
 * getCache returns that entry as a successful Retrofit response while it is younger than the
 * request's timeout, and clear deletes rows older than a week. The store and box open lazily on
 * first use.
 */
package com.bridalix.arch.net.cache

import android.net.Uri
import android.os.Bundle
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.logger.core.MXLog
import com.bridalix.arch.net.cache.db.CacheTable
import com.bridalix.arch.net.cache.db.CacheTable_
import com.bridalix.arch.net.cache.db.MyObjectBox
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.cache.INetCache
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.utils.MD5Utils
import com.bridalix.arch.utils.getGson
import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.query.QueryBuilder
import okhttp3.Request
import okio.Buffer
import retrofit2.Call
import retrofit2.Response
import java.lang.reflect.Type
import java.util.Locale
import java.util.TreeMap

@Route("/arch/service/net/cache")
@Export
class MXNetCacheManager : INetCache {

    /**
     * 缓存策略，缺省为1
     */
    private var defaultStrategy = 1

    /**
     * 缓存有效时间秒，缺省为默认180秒
     */
    private var defaultTimeOut = 180

    /**
     * Opened on first access, so the Android context is read only when the cache is first used;
     * every method shares this one store, named mxnetcache.
     */
    private val boxStore: BoxStore by lazy {
        MyObjectBox.builder()
                .androidContext(MXApp.getContext())
                .maxReaders(1000)
                .queryAttempts(5)
                .name("mxnetcache")
                .build()
    }

    private val cacheTable: Box<CacheTable> by lazy {
        boxStore.boxFor(CacheTable::class.java)
    }

    /**
     * A missing or non-numeric header falls back to defaultStrategy; for example, "abc" gives 1.
     */
    override fun getStrategy(call: Call<*>): Int {
        //request中有自定义头"app-cache-strategy"
        return call.request().header("app-cache-strategy")?.toIntOrNull() ?: defaultStrategy
    }

    override fun clear() {
        MXLog.d("MXNetCache", "clear")
        // Rows are deleted by write time alone, whatever timeout a request asked for; the clock is
        // the router's currentTime, the same one putCache stamps with.
        val query = cacheTable.query()
                .less(CacheTable_.time, MXNetServiceRouter.get().currentTime - 604800000)//一周的间隔
                .build()
        // use closes the query once the matching rows are removed.
        query.use {
            val ids = query.findIds()
            MXLog.i("MXNetCache", "clear, count=${ids.size}")
            cacheTable.remove(*ids)
        }
    }

    override fun <T> getCache(key: String, call: Call<*>, type: Type): Response<T>? {
        MXLog.d("MXNetCache", "getCache,key=$key,type=$type")
        // The timeout is in seconds and comes from the request header, else defaultTimeOut.
        val timeout = call.request().header("app-cache-timeout")?.toIntOrNull() ?: defaultTimeOut
        // The key is matched ignoring case, and the filter keeps a row while time plus timeout is
        // later than now; for example, a row stored at 1,000,000 ms with 180 s is live until
        // 1,180,000 ms.
        val query = cacheTable.query()
                .equal(CacheTable_.key, key, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .filter {
                    // time为毫秒，timeout为秒
                    (it.time + timeout * 1000L) > MXNetServiceRouter.get().currentTime
                }
                .build()
        query.use {
            // A row with a null body gives null, the same as a miss.
            val cacheTable = query.find().firstOrNull()
            cacheTable?.let {
                it.body?.let {
                    // The body is the JSON that putCache wrote, parsed back into the caller's
                    // type.
                    return Response.success<T>(getGson().fromJson(it, type))
                }
            }
        }
        return null
    }

    override fun putCache(key: String, any: Any?) {
        // Values of any other type are not stored.
        if (any is MXNetResponse<*>) {
            val table = CacheTable()
            table.key = key
            table.body = getGson().toJson(any)
            table.time = MXNetServiceRouter.get().currentTime
            // id is 0, so ObjectBox assigns a new id on put.
            val result = cacheTable.put(table)
            MXLog.d("MXNetCache", "putCache,key=$key, result=$result")
        }
    }

    override fun getKey(call: Call<*>): String {
        return try {
            val request = call.request()
            val url = getUrl(request)
            val method = request.method
            val body = bodyMD5(method, request)
            val key = "${url}_${method}_${body}"
            MD5Utils.md5(key).lowercase(Locale.ROOT)
        } catch (e: Exception) {
            MXLog.e("MXNetCache", "getKey failed!", e)
            ""
        }
    }

    /**
     * 拿到query参数排序好的url
     */
    private fun getUrl(request: Request): String {
        val uri = Uri.parse(request.url.toString())
        // Scheme, authority and path are kept, and the original query string is rebuilt below.
        val url = StringBuilder("${uri.scheme}://${uri.authority}${uri.path}")
        // TreeMap sorts the parameter names, so the order of parameters in the URL does not change
        // the key.
        val map = TreeMap<String, String>()
        uri.queryParameterNames?.forEach { key ->
            if (!ignoreQuery.contains(key)) {
                // For a repeated parameter only its first value is kept.
                uri.getQueryParameter(key)?.let {
                    map[key] = it
                }
            }
        }
        var isFirst = true
        map.forEach { (key, value) ->
            if (isFirst) url.append("?")
            else url.append("&")
            url.append("${key}=${value}")
            isFirst = false
        }
        return url.toString()
    }

    /**
     * 从body中拿到MD5值
     */
    private fun bodyMD5(method: String, request: Request): String {
        val body = request.body
        val contentType = body?.contentType()
        // Only POST or PUT bodies that have a content type are read; every other request hashes an
        // empty string, so its key depends on URL and method alone.
        val bodyString = if ((method.equals("POST", true) || method.equals("PUT", true)) &&
                body != null &&
                contentType != null &&
                "application/json".contains(contentType.type, true)) {
            // Writing the body into an in-memory buffer lets it be read back as UTF-8 text.
            val buffer = Buffer()
            body.writeTo(buffer)
            buffer.readUtf8()
        } else ""
        return MD5Utils.md5(bodyString).lowercase(Locale.ROOT)
    }

    override fun init(bundle: Bundle?) {
    }

    companion object {
        /**
         * 排除的query参数
         */
        private val ignoreQuery = arrayListOf("nonceStr", "timestamp", "sign")
    }
}
