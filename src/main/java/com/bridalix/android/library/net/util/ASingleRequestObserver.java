package com.bridalix.android.library.net.util;

import com.bridalix.android.library.net.error.ErrorDelegateController;
import com.bridalix.android.library.net.error.NetCustomerException;

import io.reactivex.observers.DisposableObserver;

/**
 * 基本请求回调接口处理基类
 *
 */
@Deprecated
public abstract class ASingleRequestObserver<T> extends DisposableObserver<T> {

    /**
     * Receives the data returned by a successful network request.
     */
    protected abstract void handleData(T model);

    /**
     * After the network request receives an error.
     */
    protected abstract void handleError(String message, int resultCode);

    /**
     * Called on completion of the network request.
     */
    public void handleComplete() {

    }

    @Override
    public void onNext(T value) {
        // Once disposed, every later event is ignored.
        if (isDisposed()) {
            return;
        }
        // If handleData throws, the error goes to handleError and the observer is disposed, so the
        // onError and onComplete calls that follow are ignored.
        try {
            handleData(value);
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (isDisposed()) {
            return;
        }
        try {
            e.printStackTrace();
            // The delegate turns any throwable into a code and message. If this step or
            // handleError throws, the error is only printed.
            NetCustomerException error = ErrorDelegateController.Companion.getInstance().getDelegate().transformError(e);
            handleError(error.getMessage(), error.resultCode);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Disposes whether or not the error handling succeeded.
        dispose();
    }

    @Override
    public void onComplete() {
        if (isDisposed()) {
            return;
        }
        try {
            handleComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dispose();
    }

}
