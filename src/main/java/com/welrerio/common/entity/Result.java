package com.welrerio.common.entity;

import java.io.Serializable;

/**
 * A server answer: code 0 is success, msg tells why not, data is the payload.
 */
public class Result<T> implements Serializable {
    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == 0;
    }
}
