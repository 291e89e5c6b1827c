package com.fenteto.baseappframework.http;

/**
 * Callbacks of one HTTP request: the body text on success, the error and any body on failure, and
 * the end either way.
 */
public class AsyncHttpResponseHandler {

    public void onSuccess(String content) {
    }

    public void onFailure(Throwable error, String content) {
    }

    public void onFinish() {
    }
}
