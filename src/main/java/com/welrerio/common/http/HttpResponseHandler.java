/*
 * Maps failures to ResponseException values that carry an app error code and a user-facing
 * message. handleException sorts a thrown error by its type. checkResponse inspects a parsed
 * response body and returns null when that body reports success; HttpResponseMapFunction throws
 * whatever non-null value checkResponse returns.
 */
package com.welrerio.common.http;

import android.net.ParseException;
import android.util.MalformedJsonException;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONPathException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit2.HttpException;

public class HttpResponseHandler{
    /**
     * The type checks run in order and the original error is kept as the cause. An existing
     * ResponseException is returned as is, so it is not wrapped twice. Any type not listed,
     * including a null argument, falls through to code 1000.
     */
    public static ResponseException handleException(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // Every HTTP status maps to code 1003 and only the message text differs; each listed
            // status appears in its message, e.g. a 404 gives a message ending in (404).
            switch (httpException.code()) {
                case 401:
                    e = new ResponseException(e, 1003, "连接超时（401)");
                    break;
                case 408:
                    e = new ResponseException(e, 1003, "连接超时（408)");
                    break;
                case 500:
                    e = new ResponseException(e, 1003, "连接超时（500)");
                    break;
                case 503:
                    e = new ResponseException(e, 1003, "连接超时（503)");
                    break;
                case 403:
                    e = new ResponseException(e, 1003, "连接超时（403)");
                    break;
                case 404:
                    e = new ResponseException(e, 1003, "连接超时（404)");
                    break;
                default:
                    e = new ResponseException(e, 1003, "网络错误");
                    break;
            }
        } else if (e instanceof JSONPathException
                || e instanceof JSONException
                || e instanceof ParseException
                || e instanceof MalformedJsonException) {
            e = new ResponseException(e, 1001, "数据解析错误（1001)");
        } else if (e instanceof ConnectException) {
            e = new ResponseException(e, 1002, "连接失败（1002)");
        } else if (e instanceof SSLHandshakeException) {
            e = new ResponseException(e, 1005, "证书验证失败（1005)");
        } else if (e instanceof ConnectTimeoutException) {
            // Connect and socket timeouts share code 1006 with an unknown host, which gets a
            // different message.
            e = new ResponseException(e, 1006, "连接超时（1006)");
        } else if (e instanceof SocketTimeoutException) {
            e = new ResponseException(e, 1006, "连接超时（1006)");
        } else if (e instanceof UnknownHostException) {
            e = new ResponseException(e, 1006, "网络连接异常（1006)");
        } else if (e instanceof ResponseException) {
            // no op
        } else {
            e = new ResponseException(e, 1000, "连接超时（1000)");
        }

        // The cast holds because every branch above leaves e as a ResponseException.
        return (ResponseException) e;
    }

    /**
     * Returns null for a successful body and code 1001 for a missing one. Otherwise it returns an
     * exception carrying the body's own code and message.
     */
    public static ResponseException checkResponse(HttpResponse responseEntity) {
        if (responseEntity == null) {
            return new ResponseException(1001, "数据解析错误");
        }

        if (!responseEntity.isSuccess()) {
            return new ResponseException(responseEntity.getCode(), responseEntity.getMessage());
        }
        return null;
    }
}
