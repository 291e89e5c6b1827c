/*
 * Contract for a network service that extends IRouteService. init takes the application and a
 * channel number, which getChannel reads back; the two interceptor adders return the service, so
 * calls can be chained. Each create method takes an interface class and returns an instance of it
 * for one backend, while createApi takes its MXNetOptions directly. The rest get and set session
 * values (IM and DX tokens, tracker session id, xid) and deal with the server's time.
 */
package com.bridalix.arch.net.protocol;

import android.app.Application;
import cn.altavik.android.rudolph.IRouteService;
import com.bridalix.arch.net.protocol.exception.IMXGlobalErrorHandler;
import okhttp3.Interceptor;
import java.util.Date;

/**
 * 网络库服务层
 */
public interface INetService extends IRouteService {
    /**
     * 初始化网络服务
     */
    boolean init(Application context, int channel);

    /**
     * 获取渠道
     */
    int getChannel();

    /**
     * 添加应用层拦截器
     */
    INetService addInterceptor(Interceptor interceptor);

    /**
     * 添加网络层拦截器
     */
    INetService addNetworkInterceptor(Interceptor interceptor);

    /**
     * 创建ZuulApi服务
     */
    <T> T createZuulApi(Class<T> tClass);

    /**
     * 创建xApi服务
     */
    <T> T createXApi(Class<T> tClass);

    /**
     * 创建BHApi服务
     */
    <T> T createBHApi(Class<T> tClass);

    /**
     * 创建IMApi服务
     */
    <T> T createIMApi(Class<T> tClass);

    /**
     * 创建SiSiIMApi服务
     */
    <T> T createSiSiIMApi(Class<T> tClass);

    /**
     * 创建服务
     */
    <T> T createApi(Class<T> tClass, MXNetOptions options);

    /**
     * 获取当前时间
     */
    long getCurrentTime();

    /**
     * 设置stableName
     */
    void setStableName(String stableName);

    /**
     * IM TOKEN
     */
    String getImToken();
    void setImToken(String imToken);

    /**
     * DX TOKEN
     */
    String getDxToken();
    void setDxToken(String dxToken);

    /**
     * TRACKER
     */
    String getTrackerSessionId();
    void setTrackerSessionId(String trackerSessionId);

    /**
     * XID
     */
    String getXid();
    void setXid(String xid);

    /**
     * 设置服务器时间
     */
    void setServerTime(Date serverDate);

    /**
     * 获取服务器时间差
     */
    long getServerTimeDifference();

    /**
     * 获取全局异常处理
     */
    IMXGlobalErrorHandler getGlobalErrorHandler();

    /**
     * Deprecated, so callers get a warning, though it has the same class-in, instance-out shape as
     * the other create methods.
     */
    @Deprecated
    <T> T createGoZuulApi(Class<T> tClass);

}
