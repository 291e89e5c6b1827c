package com.prirofen.akapp.api.callback;

/** A failed request of a RetrofitCallback: the reply's message and code, or the connection's. */
public class RetrofitException extends ApiException {

    public RetrofitException(String message, int code) {
        super(message, code);
    }
}
