package com.welrerio.im.http.protocol;

/**
 * The IM HTTP API's answer: its code, message, success flag and data.
 */
public class HttpResponse<T> {
    private int code;
    private String message;
    private boolean success;
    private T data;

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
