/*
 * Collects settings for creating a network service: a base URL, three timeouts in seconds, and two
 * ordered lists of OkHttp interceptors. Instances come only from create, and every setter returns
 * the same object so calls can be chained. Interceptors are appended in call order, and the sign
 * helpers append an interceptor obtained from a router.
 */
package com.bridalix.arch.net.protocol

import androidx.annotation.Keep
import com.bridalix.arch.net.protocol.interceptor.IIMSign
import com.bridalix.arch.net.protocol.interceptor.IMXLiveSign
import com.bridalix.arch.net.protocol.interceptor.IMXV1Sign
import com.bridalix.arch.net.protocol.router.IMSignRouter
import com.bridalix.arch.net.protocol.router.MXLiveSignRouter
import com.bridalix.arch.net.protocol.router.MXV1SignRouter
import okhttp3.Interceptor

/**
 * 创建服务参数
 */
@Keep
class MXNetOptions private constructor(var basicUrl: String) {
    /**
     * 连接超时秒
     */
    var connectTimeout: Long = 30L

    /**
     * 写超时秒
     */
    var writeTimeout: Long = 30L

    /**
     * 读超时秒
     */
    var readTimeout: Long = 30L

    /**
     * 拦截器
     */
    val interceptors: MutableList<Interceptor> = arrayListOf()

    /**
     * 网络拦截器
     */
    var networkInterceptors: MutableList<Interceptor> = arrayListOf()

    companion object {
        // This is the only way to build options, since the constructor is private.
        fun create(basicUrl: String): MXNetOptions {
            return MXNetOptions(basicUrl)
        }
    }

    /**
     * Overwrites the field's current value, so the last call wins.
     */
    fun connectTimeout(connectTimeout: Long): MXNetOptions {
        this.connectTimeout = connectTimeout
        return this
    }

    fun writeTimeout(writeTimeout: Long): MXNetOptions {
        this.writeTimeout = writeTimeout
        return this
    }

    fun readTimeout(readTimeout: Long): MXNetOptions {
        this.readTimeout = readTimeout
        return this
    }

    /**
     * Each call appends a new interceptor from the router, so calling it twice adds two.
     */
    fun addAppSign(): MXNetOptions {
        val sign: IMXV1Sign = MXV1SignRouter.newInstance()
        interceptors.add(sign)
        return this
    }

    fun addIMSign(): MXNetOptions {
        val sign: IIMSign = IMSignRouter.newInstance()
        interceptors.add(sign)
        return this
    }

    fun addLiveSign(): MXNetOptions {
        val sign: IMXLiveSign = MXLiveSignRouter.newInstance()
        interceptors.add(sign)
        return this
    }

    /**
     * Appends after any interceptors already added, including sign interceptors.
     */
    fun addInterceptor(interceptors: Interceptor): MXNetOptions {
        this.interceptors.add(interceptors)
        return this
    }

    /**
     * Adds every entry of the list in its order; the passed list itself is not kept.
     */
    fun addInterceptors(interceptors: MutableList<Interceptor>): MXNetOptions {
        this.interceptors.addAll(interceptors)
        return this
    }

    /**
     * Goes to the separate network interceptor list, not to interceptors.
     */
    fun addNetworkInterceptor(networkInterceptors: Interceptor): MXNetOptions {
        this.networkInterceptors.add(networkInterceptors)
        return this
    }

    fun addNetworkInterceptors(networkInterceptors: MutableList<Interceptor>): MXNetOptions {
        this.networkInterceptors.addAll(networkInterceptors)
        return this
    }
}
