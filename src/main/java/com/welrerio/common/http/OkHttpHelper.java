/*
 * Builds the single shared OkHttp client for app requests, with one interceptor that may sign the
 * URL and then fills in default headers. The interceptor first reads a per-request sign header to
 * decide whether to sign. Signing adds a sig query parameter computed from the decoded URL, nonce
 * and timestamp. Default device, app, token and channel headers are applied last and never
 * overwrite a header the request already set.
 */
package com.welrerio.common.http;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.welrerio.common.App;
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter;
import com.bridalix.arch.security.MXSecurity;
import com.bridalix.arch.utils.DeviceUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpHelper {

    private static OkHttpClient okHttpClient;

    /**
     * Creates the client lazily under a lock with a second null check, so concurrent first callers
     * build one instance. The connect timeout is 20 s and the read and write timeouts are 10 s.
     */
    public static OkHttpClient getHttpClient() {
        if (okHttpClient == null) {
            synchronized (OkHttpClient.class) {
                if (okHttpClient == null) {
                    okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(20, TimeUnit.SECONDS)
                            .writeTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .addInterceptor(getHeaderInterceptor())
                            .build();
                }
            }
        }
        return okHttpClient;
    }

    private static Interceptor getHeaderInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(@NonNull Chain chain) throws IOException {
                Request originalRequest = chain.request();

                boolean shouldSignRequest = checkSign(originalRequest);
                // Signing changes only the URL, and the default headers are then applied to the
                // signed request.
                Request signedRequest = shouldSignRequest ? signRequest(originalRequest) : originalRequest;
                Request finalRequest = addDefaultHeaderToRequest(signedRequest);
                return chain.proceed(finalRequest);
            }
        };
    }

    private static Request addDefaultHeaderToRequest(Request request) {
        Map<String, String> headerMap = getDefaultHeaderMap(request);
        Request.Builder builder = request.newBuilder();
        for (Map.Entry<String, String> entry : headerMap.entrySet()) {
            String headerName = entry.getKey();
            // A header the caller already set wins; the default is used only when the request has
            // no header of that name.
            String oldHeaderValue = request.header(headerName);
            if (oldHeaderValue == null) {
                builder.header(headerName, entry.getValue());
            }
        }
        return builder.build();
    }

    /**
     * Header values are rebuilt for every request, so token and channel changes in the app config
     * apply to the next call. Spaces are removed from the model name; e.g. model Pixel 7, OS 14
     * and version 3.1.0 give the User-Agent Pixel7 android 14 3.1.0 2.0.
     */
    private static Map<String, String> getDefaultHeaderMap(Request request) {
        Map<String, String> headerMap = new HashMap<>();
        String model = Build.MODEL.replace(" ", "");
        String osVersion = Build.VERSION.RELEASE;

        String appv = DeviceUtils.INSTANCE.getVersionName();
        String appbv = DeviceUtils.INSTANCE.getVersionCode() + "";

        headerMap.put("AKC-MODEL", model);
        headerMap.put("AKC-OS", "android");
        headerMap.put("AKC-OS-VERSION", osVersion);
        headerMap.put("AKC-APP-VERSION", appv);
        headerMap.put("AKC-APP-API-VERSION", "2.0");
        headerMap.put("AKC-APP-BUILD-VERSION", appbv);
        headerMap.put("AKC-DID", DeviceUtils.INSTANCE.getDid());
        headerMap.put("token", "YOUR_API_TOKEN");
        headerMap.put("Auth-Token", App.getAppConfig().getToken());

        String channel = App.getAppConfig().getChannel();
        if (!TextUtils.isEmpty(channel)) {
            headerMap.put("AKC-APP-CHANNEL", channel);
        }
        headerMap.put("User-Agent", model + " android "
                + osVersion + " " + appv + " " + "2.0");

        // The login-channel value depends on whether the full URL string contains the gateway
        // router's configured address.
        if (request.url().toString().contains(MXGatewayRouter.get().getXiangtuan())){
            headerMap.put("APP-LOGIN-CHANNEL","akcAppH5");
        }else {
            headerMap.put("APP-LOGIN-CHANNEL","akcApp");
        }
        headerMap.put("Content-Type", "application/json");
        return headerMap;
    }

    /**
     * Signing is on by default. A missing or empty sign header means sign; otherwise only a
     * case-insensitive true does.
     */
    private static boolean checkSign(Request request) {
        Headers headers = request.headers();
        String signStatus = headers.get("sign");
        if (TextUtils.isEmpty(signStatus)) {
            return true;
        } else {
            return signStatus.equalsIgnoreCase("true");
        }
    }

    private static Request signRequest(Request request) {
        HttpUrl signedUrl = signUrl(request.url());
        return request.newBuilder()
                .url(signedUrl)
                .build();
    }

    /**
     * Nonce and timestamp come from the URL's own query and are null when absent. The
     * percent-decoded full URL is signed, and the result is appended as sig next to the existing
     * parameters.
     */
    private static HttpUrl signUrl(HttpUrl url) {
        String nonce = url.queryParameter("noncestr");
        String timestamp = url.queryParameter("timestamp");
        String urlString = Uri.decode(url.toString());
        String signedValue = MXSecurity.signV1(urlString, nonce, timestamp);
        return url.newBuilder()
                .addQueryParameter("sig", signedValue)
                .build();
    }

}
