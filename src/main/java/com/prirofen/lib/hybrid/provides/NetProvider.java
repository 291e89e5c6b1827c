/*
 * Runs HTTP requests on behalf of the page and returns the response map through the callback. get,
 * post and request check the JSON request, pull out url, data and headers, and hand them to
 * doRequest. doRequest picks the service call by method, subscribes on the io scheduler and
 * delivers results on the main thread. netType reports the device network type.
 */
package com.prirofen.lib.hybrid.provides;

import android.text.TextUtils;

import com.prirofen.lib.hybrid.AKCProvider;
import com.prirofen.lib.hybrid.JSCallback;
import com.prirofen.lib.hybrid.net.IJsNetService;
import com.prirofen.lib.hybrid.net.NetInterceptor;
import com.bridalix.arch.utils.NetworkUtils;
import com.prirofen.lib.hybrid.util.Map2StrUtil;
import com.github.galnobex.basic.base.ARequestObserver;
import com.bridalix.android.library.net.error.NetCustomerException;
import com.bridalix.android.library.net.MXNet;
import com.google.gson.JsonObject;
import com.bridalix.arch.utils.LoggerUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

class NetProvider extends AKCProvider {
    /**
     * Builds a service with an empty base string and a NetInterceptor holding the headers, then
     * picks the call by method, compared without regard to case. GET sends data as a string map,
     * while POST, PUT and DELETE send it as a Gson JsonObject body. An unsupported method such as
     * PATCH becomes an error observable with code 103, so it passes through the same observer as a
     * network failure.
     */
    private void doRequest(String url, String method, JSONObject jsonParams, JSONObject jsonHeaders, final JSCallback callback) {
        LoggerUtil.debug("PageProvider", "===> js get request url:[" + url + "] data:[" + jsonParams + "]");
        IJsNetService iJsNetService = MXNet.getInstance().createServiceByCustomer("", IJsNetService.class, new NetInterceptor(jsonHeaders));
        Observable<Map<String, Object>> observable;

        if ("GET".equalsIgnoreCase(method)) {
            observable = iJsNetService.get(url, Map2StrUtil.toStringMap(jsonParams));
        } else if ("POST".equalsIgnoreCase(method)) {
            observable = iJsNetService.post(url, toJsonObject(jsonParams));
        } else if ("PUT".equalsIgnoreCase(method)) {
            observable = iJsNetService.put(url, toJsonObject(jsonParams));
        } else if ("DELETE".equalsIgnoreCase(method)) {
            observable = iJsNetService.delete(url, toJsonObject(jsonParams));
        } else {
            observable = Observable.error(new NetCustomerException(103, "不支持的API参数！"));
        }
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ARequestObserver<Map<String, Object>>() {
            @Override
            protected void handleError(String errorMsg, int statusCode) {
                callback.onError(statusCode, errorMsg);
            }

            @Override
            protected void handleData(Map<String, Object> data) {
                callback.onSucceedWithData(data);
            }
        });
    }

    /**
     * Converts an org.json object to a Gson JsonObject by reparsing its string form; null data
     * stays null.
     */
    private JsonObject toJsonObject(JSONObject jsonParams) {
        if (jsonParams == null) return null;
        return gson.fromJson(jsonParams.toString(), JsonObject.class);
    }

    /**
     * Needs a non-null object and a non-empty url, or it fails with 101. optString gives an empty
     * string for a missing url, so a missing url and an empty one fail the same way. optJSONObject
     * gives null when data or headers are missing or are not objects, and doRequest receives that
     * null as it is.
     */
    protected void get(JSONObject jsonObject, JSCallback callback) {
        if (jsonObject == null) {
            callback.onError(101, "参数解析异常！");
            return;
        }
        String url = jsonObject.optString("url");
        if (TextUtils.isEmpty(url)) {
            callback.onError(101, "参数解析异常！");
            return;
        }
        JSONObject jsonParams = jsonObject.optJSONObject("data");
        JSONObject jsonHeaders = jsonObject.optJSONObject("headers");
        doRequest(url, "GET", jsonParams, jsonHeaders, callback);
    }

    protected void post(JSONObject jsonObject, JSCallback callback) {
        if (jsonObject == null) {
            callback.onError(101, "参数解析异常！");
            return;
        }
        String url = jsonObject.optString("url");
        if (TextUtils.isEmpty(url)) {
            callback.onError(101, "参数解析异常！");
            return;
        }
        JSONObject jsonParams = jsonObject.optJSONObject("data");
        JSONObject jsonHeaders = jsonObject.optJSONObject("headers");
        doRequest(url, "POST", jsonParams, jsonHeaders, callback);
    }

    /**
     * Works like get and post, but the method comes from the request. An empty method fails with
     * 101 here, while an unknown one fails with 103 in doRequest.
     */
    protected void request(JSONObject jsonObject, JSCallback callback) {
        if (jsonObject == null) {
            callback.onError(101, "参数解析异常！");
            return;
        }
        String url = jsonObject.optString("url");
        if (TextUtils.isEmpty(url)) {
            callback.onError(101, "缺少Url参数！");
            return;
        }
        String method = jsonObject.optString("method");
        if (TextUtils.isEmpty(method)) {
            callback.onError(101, "缺少Method参数！");
            return;
        }
        JSONObject params = jsonObject.optJSONObject("data");
        JSONObject headers = jsonObject.optJSONObject("headers");
        doRequest(url, method, params, headers, callback);
    }

    protected void netType(JSCallback jsCallback) {
        int type = NetworkUtils.getAPNType(getContext());
        // values above 2 are reported as 2
        jsCallback.onSucceedWithData(Collections.singletonMap("netType", type > 2 ? 2 : type));
    }
}
