package com.prirofen.akapp.api.callback;

/** A reply of the backend that says the request failed, with its message and code. */
public class ApiException extends Exception {

    private final int code;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
