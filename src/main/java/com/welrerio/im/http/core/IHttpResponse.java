/*
 * Read-only view of an HTTP response: status code, message, success flag and typed payload.
 */
package com.welrerio.im.http.core;

public interface IHttpResponse<T> {
    int getCode();

    String getMessage();

    boolean isSuccess();

    T getData();
}
