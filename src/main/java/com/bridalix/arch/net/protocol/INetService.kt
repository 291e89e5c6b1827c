package com.bridalix.arch.net.protocol

import android.app.Application
import cn.altavik.android.rudolph.IRouteService
import com.bridalix.arch.net.protocol.exception.IMXGlobalErrorHandler
import okhttp3.Interceptor
import java.util.Date

/**
 * 网络库服务层
 */
interface INetService : IRouteService {
    /**
     * 初始化网络服务
     */
    fun init(context: Application, channel: Int): Boolean

    /**
     * 获取渠道
     */
    fun getChannel(): Int

    /**
     * 添加应用层拦截器
     */
    fun addInterceptor(interceptor: Interceptor): INetService

    /**
     * 添加网络层拦截器
     */
    fun addNetworkInterceptor(interceptor: Interceptor): INetService

    /**
     * 创建ZuulApi服务
     */
    fun <T> createZuulApi(tClass: Class<T>): T

    /**
     * 创建xApi服务
     */
    fun <T> createXApi(tClass: Class<T>): T

    /**
     * 创建BHApi服务
     */
    fun <T> createBHApi(tClass: Class<T>): T

    /**
     * 创建IMApi服务
     */
    fun <T> createIMApi(tClass: Class<T>): T

    /**
     * 创建SiSiIMApi服务
     */
    fun <T> createSiSiIMApi(tClass: Class<T>): T

    /**
     * 创建服务
     */
    fun <T> createApi(tClass: Class<T>, options: MXNetOptions?): T

    /**
     * 获取当前时间
     */
    fun getCurrentTime(): Long

    /**
     * 设置stableName
     */
    fun setStableName(stableName: String?)

    /**
     * IM TOKEN
     */
    fun getImToken(): String?
    fun setImToken(imToken: String?)

    /**
     * DX TOKEN
     */
    fun getDxToken(): String?
    fun setDxToken(dxToken: String?)

    /**
     * TRACKER
     */
    fun getTrackerSessionId(): String?
    fun setTrackerSessionId(trackerSessionId: String?)

    /**
     * XID
     */
    fun getXid(): String?
    fun setXid(xid: String?)

    /**
     * 设置服务器时间
     */
    fun setServerTime(serverDate: Date?)

    /**
     * 获取服务器时间差
     */
    fun getServerTimeDifference(): Long

    /**
     * 获取全局异常处理
     */
    fun getGlobalErrorHandler(): IMXGlobalErrorHandler?

    @Deprecated("")
    fun <T> createGoZuulApi(tClass: Class<T>): T

}
