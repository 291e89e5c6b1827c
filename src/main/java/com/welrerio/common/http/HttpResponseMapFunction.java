/*
 * Retrofit/RxJava mapping step that unwraps an HttpResponse envelope to its data field. When the
 * envelope is missing or unsuccessful, apply throws the ResponseException from checkResponse, so
 * the error reaches the observer's onError. Otherwise the payload goes through verifyData, which
 * subclasses override to replace a null with an empty value. Shared instances cover JSONObject,
 * JSONArray and String payloads.
 */
package com.welrerio.common.http;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.annotations.Nullable;
import io.reactivex.functions.Function;

public class HttpResponseMapFunction<R> implements Function<HttpResponse<R>, R> {

    public static HttpResponseMapFunction<JSONObject> JSONObject = new HttpResponseMapFunction<JSONObject>() {
        @Override
        public JSONObject verifyData(JSONObject r) {
            return r == null ? new JSONObject(0) : r;
        }
    };
    public static HttpResponseMapFunction<JSONArray> JSONArray = new HttpResponseMapFunction<JSONArray>() {
        @Override
        public JSONArray verifyData(JSONArray r) {
            return r == null ? new JSONArray(0) : r;
        }
    };

    public static HttpResponseMapFunction<String> String = new HttpResponseMapFunction<String>() {
        @Override
        public String verifyData(String r) {
            return r == null ? "" : r;
        }
    };

    @Nullable
    @Override
    public R apply(HttpResponse<R> httpResponse) throws Exception {

        ResponseException exception = HttpResponseHandler.checkResponse(httpResponse);

        if (exception != null) {
            throw exception;
        }

        R data = httpResponse.getData();
        return verifyData(data);
    }

    /**
     * The default logs whether the data is null and passes it through unchanged, null included.
     */
    public R verifyData(R data) {
        Log.d("Test", "data is null " + (data == null));
        return data;
    }
}
