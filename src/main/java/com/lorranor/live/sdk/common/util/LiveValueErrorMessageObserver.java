/*
 * Observer base for RxJava streams that hands subclasses the value through onResult, a plain
 * message string through onError(String), and completion through onFinish. The final callbacks act
 * only while the observer is not disposed, and they catch and print exceptions thrown by the
 * subclass hooks. Errors and completion both dispose the observer afterward, so later signals are
 * ignored.
 */
package com.lorranor.live.sdk.common.util;

import androidx.annotation.NonNull;

import com.bridalix.android.library.net.MXNet;

import io.reactivex.observers.DisposableObserver;

public abstract class LiveValueErrorMessageObserver<T> extends DisposableObserver<T> {

    public abstract void onError(@NonNull String message);

    public abstract void onResult(@NonNull T data);

    public void onFinish() {}

    @Override
    public final void onNext(T data) {
        if (!isDisposed()) {
            try {
                onResult(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onError(Throwable t) {
        // Starts empty, so onError(String) receives an empty string if the error has no message or
        // the transformation throws.
        String message = "";
        if (!isDisposed()) {
            try {
                t.printStackTrace();
                // The throwable is first rewritten by MXNet's error delegate, and only the
                // rewritten error's message is used.
                t = MXNet.getInstance().getErrorDelegate().transformError(t);
                if (t.getMessage() != null) {
                    message = t.getMessage();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                onError(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dispose();
        }
    }

    @Override
    public final void onComplete() {
        if (!isDisposed()) {
            onFinish();
            dispose();
        }
    }
}
