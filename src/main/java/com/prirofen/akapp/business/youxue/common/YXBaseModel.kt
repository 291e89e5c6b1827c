/*
 * Sends GET and POST requests through a generic zuul API with login-channel and auth-token
 * headers. Each request runs on the io scheduler, is unwrapped by MXNetSimpleMapping,
 * re-serialized to JSON and parsed into the requested class, and is delivered on the main thread.
 * get2 and post2 call these with default arguments.
 */
package com.prirofen.akapp.business.youxue.common

import androidx.collection.ArrayMap
import com.prirofen.akapp.AppContext
import com.prirofen.akapp.R
import com.welrerio.common.App
import com.bridalix.android.library.kit.util.JSON
import com.bridalix.android.library.kit.util.rxjava.MXSchedulers
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetSimpleMapping
import io.reactivex.Observable
import java.io.IOException

@Deprecated("")
open class YXBaseModel {

    init {
        MXNetServiceRouter.get().createZuulApi(YouxueCommonApi::class.java)
    }

    private val zuulApi = MXNetServiceRouter.get().createZuulApi(YouxueCommonApi::class.java)

    /**
     * A null parse result becomes an IOException with the localized network-error text, so the
     * stream ends in onError instead of emitting null.
     */
    private fun <Data> parseData(json: String, clazz: Class<Data>): Data {

        return JSON.parseObject(json, clazz)
                ?: throw IOException(AppContext.getContext().getString(R.string.yx_network_error))
    }

    open fun <Data> get(isTokenJSON: Boolean = false, url: String, queryMap: Map<String, String>?, clazz: Class<Data>): Observable<Data> {

        val headerMap = ArrayMap<String, String>()
        headerMap["app-login-channel"] = "akcApp"
        // The token is read on every call, so each request carries the token current at that
        // moment.
        headerMap["auth-token"] = App.getAppConfig().token

        return zuulApi.get(url, headerMap, queryMap)
                .subscribeOn(MXSchedulers.io())
                .observeOn(MXSchedulers.io())
                .map(MXNetSimpleMapping())
                .map {
                    // The unwrapped payload is untyped, so it is turned back into JSON and parsed
                    // into clazz to get a typed result.
                    parseData(JSON.toJSONString(it), clazz)
                }
                .observeOn(MXSchedulers.mainThread())
    }

    open fun <Data> requestPost(isTokenJSON: Boolean = false, url: String, body: Any?, clazz: Class<Data>): Observable<Data> {

        val headerMap = ArrayMap<String, String>()
        headerMap["app-login-channel"] = "akcApp"
        headerMap["auth-token"] = App.getAppConfig().token

        return zuulApi.post(url, headerMap, body)
                .subscribeOn(MXSchedulers.io())
                .observeOn(MXSchedulers.io())
                .map(MXNetSimpleMapping())
                .map {
                    parseData(JSON.toJSONString(it), clazz)
                }
                .observeOn(MXSchedulers.mainThread())
    }

    fun <Data> get2(url: String, queryMap: Map<String, String>?, clazz: Class<Data>): Observable<Data> {
        // Named arguments skip the leading isTokenJSON parameter, which keeps its default of
        // false.
        return get(url = url, queryMap = queryMap, clazz = clazz)
    }

    fun <Data> post2(url: String, body: Any?, clazz: Class<Data>): Observable<Data> {
        return requestPost(url = url, body = body, clazz = clazz)
    }

    companion object

}
