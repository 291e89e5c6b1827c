/*
 * Base RxJava observer for HTTP calls. Each emitted item goes to onSuccess. An error is converted
 * by ResponseError.parseException, logged, passed to the overridable onFailed and then posted on
 * the default EventBus. Completion does nothing.
 */
package com.welrerio.im.sdk.http;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseHttpObserver<T> extends DisposableObserver<T> {


    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        ResponseError responseError = ResponseError.parseException(e);
        Log.e("OkHttpHelper", "Code: " + responseError.getCode()
                + ", Message: " + responseError.getMessage()
                + ", Cause: " + (responseError.getCause() == null ? " null" : responseError.getCause().getMessage()));
        // The subclass hook runs first, and then every subscriber of the default bus receives the
        // same ResponseError.
        onFailed(responseError);
        notifyFailure(responseError);
    }

    private void notifyFailure(ResponseError e) {
        EventBus.getDefault().post(e);
    }

    @Override
    public void onComplete() {

    }

    public void onFailed(ResponseError e){}

    public abstract void onSuccess(T t);
}
