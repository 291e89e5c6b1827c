/*
 * Base RxJava observer for HTTP calls that passes each emitted item to onSuccess and turns any
 * error into a ResponseException. On error it logs the code, message and cause, calls the onFailed
 * hook that subclasses may override, then posts the same exception on the default EventBus so
 * other listeners also see each failure.
 */
package com.welrerio.common.http;

import android.util.Log;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseHttpObserver<T> extends DisposableObserver<T> {

    @Override
    public void onNext(@NonNull T data) {
        onSuccess(data);
    }


    @Override
    public void onError(Throwable e) {
        ResponseException responseException = HttpResponseHandler.handleException(e);

        StringBuilder errorInfo = new StringBuilder();
        errorInfo.append("Code: ").append(responseException.getCode());
        errorInfo.append(", Message: ").append(responseException.getMessage());

        Throwable cause = responseException.getCause();
        // A missing cause is logged as the text null instead of throwing.
        errorInfo.append(", Cause: ").append(cause == null ? " null" : cause.getMessage());
        Log.e("OkHttpHelper", errorInfo.toString());

        onFailed(responseException);
        notifyFailure(responseException);
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(@NonNull T data);

    public void onFailed(ResponseException responseException) {

    }

    private void notifyFailure(ResponseException e) {
        EventBus.getDefault().post(e);
    }
}
