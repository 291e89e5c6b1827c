/*
 * Generic envelope for IM HTTP answers. It is built either empty, to be filled during
 * deserialization, or from its four values, and it exposes only getters.
 */
package com.welrerio.im.http.protocol;

/**
 * The IM HTTP API's answer: its code, message, success flag and data.
 */
public class HttpResponse<T> {
    private int code;
    private String message;
    private boolean success;
    private T data;

    public HttpResponse() {
    }

    public HttpResponse(int code, String message, boolean success, T data) {
        this.code = code;
        this.message = message;
        this.success = success;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }
}
