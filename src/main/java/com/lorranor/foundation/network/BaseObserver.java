package com.lorranor.foundation.network;

import androidx.annotation.NonNull;

import com.bridalix.android.library.net.error.NetCustomerException;

import io.reactivex.observers.DisposableObserver;

/**
 * Hands each value to onSuccess; an error goes to onError with the server's result code, or -1
 * when the request itself failed.
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {

    public abstract void onSuccess(T response, String message);

    public abstract void onError(int errorCode, String message);

    @Override
    public final void onNext(@NonNull T t) {
        onSuccess(t, "");
    }

    @Override
    public final void onError(@NonNull Throwable throwable) {
        if (throwable instanceof NetCustomerException) {
            onError(((NetCustomerException) throwable).getResultCode(), throwable.getMessage());
        } else {
            onError(-1, throwable.getMessage());
        }
        dispose();
    }

    @Override
    public final void onComplete() {
        dispose();
    }
}
