/*
 * Settings the network layer reads: base URL, connect, read and write timeouts, a header
 * interceptor, a security interceptor that defaults to DefaultInterceptor, and a logging switch
 * and tag.
 */
package com.bridalix.android.library.net.config;

import androidx.annotation.NonNull;

import com.bridalix.android.library.net.config.impl.DefaultInterceptor;

import okhttp3.Interceptor;

public interface INetConfig {

    @NonNull
    String getBaseUrl();

    int getConnectTimeout();

    int getReadTimeout();

    int getWriteTimeOut();

    @NonNull
    Interceptor createHeadInterceptor();

    @NonNull
    default Interceptor createNetSecurityInterceptor() {
        return new DefaultInterceptor();
    }

    boolean printLog();

    String logTag();
}
