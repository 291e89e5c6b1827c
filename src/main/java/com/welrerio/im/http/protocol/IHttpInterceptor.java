package com.welrerio.im.http.protocol;

import cn.altavik.android.rudolph.IRouteService;

import java.util.Map;

import okhttp3.Interceptor;

/**
 * Adds the IM headers to every request.
 */
public interface IHttpInterceptor extends Interceptor, IRouteService {
    Map<String, String> getHeaders();

    IHttpInterceptor addHeader(String key, String value);
}
