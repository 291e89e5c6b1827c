package com.welrerio.log.report.net;

/**
 * The server's answer: success and its data.
 */
public class BaseResponse<T> {
    public boolean success;
    public T data;
}
