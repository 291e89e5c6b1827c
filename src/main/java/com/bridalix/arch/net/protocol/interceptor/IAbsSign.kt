package com.bridalix.arch.net.protocol.interceptor

import cn.altavik.android.rudolph.IRouteService
import okhttp3.Interceptor

/**
 * 签名拦截器
 */
interface  IAbsSign : Interceptor, IRouteService
