/*
 * Declares a routable cache service for Retrofit calls: a key derived from each call, a typed
 * cached Response lookup, storage, clearing and a per-call strategy number.
 */
package com.bridalix.arch.net.protocol.cache

import cn.altavik.android.rudolph.IRouteService
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.Response

interface INetCache : IRouteService {
    fun getKey(call: Call<*>): String

    fun <T> getCache(key: String, call: Call<*>, type: Type): Response<T>?

    fun putCache(key: String, data: Any?)

    fun clear()

    fun getStrategy(call: Call<*>): Int
}
