package com.bridalix.android.library.net.util;

import androidx.annotation.NonNull;

import com.bridalix.android.library.net.MXNet;
import com.bridalix.android.library.net.error.NetCustomerException;

import io.reactivex.observers.DisposableObserver;

/**
 * Basic request callback interface processing class
 *
 */
public abstract class MXNetRequestObserver<T> extends DisposableObserver<T> {

    /**
     * Receives the data returned by a successful network request
     */
    public abstract void onSuccess(@NonNull T data);

    /**
     * Receive an error after the network request
     */
    public abstract void onFailure(int resultCode, @NonNull String message);

    /**
     * After the network request is completed, the interface can be overloaded to handle the
     * relevant memory cleaning or unfinished business.
     */
    public void onFinish() {

    }

    @Override
    public final void onNext(T value) {
        if (isDisposed()) {
            return;
        }
        // Unlike onError, an exception from onSuccess is printed but does not dispose, so later
        // events still arrive.
        try {
            onSuccess(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Throwable e) {
        if (isDisposed()) {
            return;
        }
        try {
            e.printStackTrace();
            NetCustomerException error =
                    MXNet.getInstance().getErrorDelegate().transformError(e);
            // A null message becomes an empty string, to keep onFailure's @NonNull contract.
            String errMsg = "";
            if (error.getMessage() != null) {
                errMsg = error.getMessage();
            }
            onFailure(error.resultCode, errMsg);
        } catch (Exception e1) {
            // If the transform or onFailure throws, the caller is still notified, with code 500
            // and an empty message.
            e1.printStackTrace();
            onFailure(500, "");
        }
        dispose();
    }

    @Override
    public final void onComplete() {
        if (isDisposed()) {
            return;
        }
        onFinish();
        dispose();
    }
}
