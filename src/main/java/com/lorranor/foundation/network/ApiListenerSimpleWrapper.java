package com.lorranor.foundation.network;

import androidx.annotation.NonNull;

import io.reactivex.observers.DisposableObserver;

/**
 * Wraps each value in ApiData for onSuccess; errors are only logged unless onFailed is overridden.
 */
public abstract class ApiListenerSimpleWrapper<T> extends DisposableObserver<T> {

    protected abstract void onSuccess(ApiData<T> apiData);

    protected void onFailed(@NonNull Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public final void onNext(@NonNull T t) {
        onSuccess(new ApiData<>(t, ""));
    }

    @Override
    public final void onError(@NonNull Throwable throwable) {
        onFailed(throwable);
        dispose();
    }

    @Override
    public final void onComplete() {
        dispose();
    }
}
