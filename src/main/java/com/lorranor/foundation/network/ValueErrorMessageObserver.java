/*
 * Guards every callback. onNext and onError do nothing once disposed, and exceptions thrown by
 * subclass callbacks are printed instead of propagating to the caller.
 */
package com.lorranor.foundation.network;

import androidx.annotation.NonNull;

import com.bridalix.android.library.net.MXNet;

import io.reactivex.observers.DisposableObserver;

/**
 * Hands each value to onSuccess and reduces any error to its message. It disposes itself after an
 * error or completion, so later callbacks are ignored.
 */
public abstract class ValueErrorMessageObserver<T> extends DisposableObserver<T> {

    public abstract void onSuccess(@NonNull T t);

    protected abstract void onError(@NonNull String errorMessage);

    @Override
    public final void onNext(@NonNull T t) {
        if (!isDisposed()) {
            try {
                onSuccess(t);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onError(@NonNull Throwable t) {
        if (isDisposed()) {
            return;
        }
        String message = "";
        try {
            // If the error has a null message, or the lookup throws (for instance when
            // transformError returns null), message stays the empty string.
            Throwable error = MXNet.getInstance().getErrorDelegate().transformError(t);
            if (error.getMessage() != null) {
                message = error.getMessage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            onError(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when the subclass's onError threw, because that exception is caught above.
        dispose();
    }

    @Override
    public final void onComplete() {
        dispose();
    }
}
