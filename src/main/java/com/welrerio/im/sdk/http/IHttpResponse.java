/*
 * Contract for a response envelope: success flag, status code, message and typed payload.
 */
package com.welrerio.im.sdk.http;

public interface IHttpResponse<T> {

    boolean isSuccess();

    int getCode();

    String getMessage();

    T getData();

}
