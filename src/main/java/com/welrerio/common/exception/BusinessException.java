package com.welrerio.common.exception;

/**
 * A request the server refused, with its code and message.
 */
public class BusinessException extends Exception {
    private final int code;

    public BusinessException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
