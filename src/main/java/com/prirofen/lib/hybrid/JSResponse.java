/*
 * Reply object that Gson serializes for bridge callbacks; errno and code always hold the same
 * value, 0 with "Succeed!" on success. createFailed(103, "x") gives errno 103, code 103, message
 * "x" and null data, which Gson omits by default.
 */
package com.prirofen.lib.hybrid;

import java.io.Serializable;

class JSResponse<T> implements Serializable {

    private String message;
    private int code;
    private int errno;
    private T data;

    static JSResponse createFailed(int errno, String message) {
        JSResponse response = new JSResponse();
        response.errno = errno;
        response.code = errno;
        response.message = message;
        return response;
    }

    static JSResponse createSucceed() {
        JSResponse response = new JSResponse();
        response.errno = 0;
        response.code = 0;
        response.message = "Succeed!";
        return response;
    }

    static JSResponse createSucceed(Object data) {
        JSResponse response = createSucceed();
        response.data = data;
        return response;
    }
}
