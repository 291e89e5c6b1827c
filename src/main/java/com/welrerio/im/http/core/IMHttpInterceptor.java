/*
 * OkHttp interceptor that fills a header map once at construction with channel, client id, content
 * type and the app's version name and code. It then adds those headers, plus a fresh requestId
 * UUID and the current timestamp, to every request it passes on. getHeaders and addHeader expose
 * the same map, so changes apply to requests intercepted afterwards.
 */
package com.welrerio.im.http.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMContext;
import com.welrerio.im.basic.protocol.router.IMGlobalSettings;
import com.welrerio.im.http.protocol.IHttpInterceptor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * 接口请求拦截器，根据需要自行添加一些header等信息
 */
@Export
@Route("/im/http/interceptor")
public class IMHttpInterceptor implements IHttpInterceptor {
    private static final String TAG = "IMHttpInterceptor";

    private Map<String, String> headers = new HashMap<>(15);

    public IMHttpInterceptor() {
        headers.put("channel", "android");
        // Read once here; a client id changed later in the global settings only takes effect
        // through addHeader.
        headers.put("clientId", IMGlobalSettings.get().getClientId());
        headers.put("Content-Type", "application/json;charset=utf-8");

        // Needs the context set in IMContext before construction; without it the version headers
        // are left out and only an error is logged.
        setClientVersionHeader();
    }

    @Override
    public void init(Bundle bundle) {

    }

    private void setClientVersionHeader() {
        try {
            Context context = IMContext.get().getContext();
            if (context != null) {
                String packageName = context.getPackageName();

                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                if (packageInfo != null) {
                    long versionCode = 0;
                    // getLongVersionCode exists from API 28; older devices read the int
                    // versionCode field instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        versionCode = packageInfo.getLongVersionCode();
                    } else {
                        versionCode = packageInfo.versionCode;
                    }
                    headers.put("clientVersion", packageInfo.versionName);
                    headers.put("clientVersionCode", String.valueOf(versionCode));
                }
            } else {
                throw new IMException("Context 为空，请先调用 IMBasic.get().setContext() 进行初始化！");
            }
        } catch (Exception e) {
            IMLogger.e(TAG, "setClientVersionHeader error!", e);
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public IHttpInterceptor addHeader(String key, String value) {
        // A repeated key replaces the earlier value in the map.
        headers.put(key, value);
        return this;
    }


    @NotNull
    @Override
    public Response intercept(@NotNull Interceptor.Chain chain) throws IOException {
        try {
            Request.Builder requestBuilder = chain.request().newBuilder();
            // addHeader appends rather than replaces, so a header the request already carries is
            // sent twice, once with each value.
            requestBuilder.addHeader("requestId", UUID.randomUUID().toString());
            requestBuilder.addHeader("timestamp", String.valueOf(System.currentTimeMillis()));
            if (headers != null && !headers.isEmpty()) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    requestBuilder.addHeader(entry.getKey(), entry.getValue());
                }
            }
            return chain.proceed(requestBuilder.build());
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            // On any other exception in the block, the request is sent as it came, without the
            // added headers.
            IMLogger.e(TAG, e);
        }
        return chain.proceed(chain.request());
    }
}
