/*
 * Builds a POST request to a method path under the member-aggregation v2.0 base URL, passes the
 * path, request ID and params through HttpConfig.httpParamsUrl, and hands the response to the
 * caller's callback.
 */
package com.prirofen.akapp.api;

import android.content.Context;

import com.welrerio.common.config.EnvConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseBodyRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.Map;

/**
 * 网络请求工具
 */
public class AkucunApiAsyncTask {

    //构建请求链接
    private String buildSignedUrl(String method, String requestID, Map<String, String> apiBody) {
        return HttpConfig.httpParamsUrl(EnvConfig.getBaseUrl() +"/akucun-member-aggregation/api/v2.0/" + method, requestID, apiBody);
    }

    /**
     * The uniqueTag string becomes the JSON body, while params only shape the URL. Tagging the
     * request with the context lets OkGo cancel the call by that tag.
     */
    public void post(Context context, String method, String requestID, String uniqueTag, Map<String, String> params, AbsCallback callback) {
        BaseBodyRequest request = OkGo.post(buildSignedUrl(method, requestID, params));
        request.upJson(uniqueTag);
        PostRequest postRequest = (PostRequest) request;
        postRequest.tag(context);
        postRequest.execute(callback);
    }
}
