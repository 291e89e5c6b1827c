/*
 * Wraps an RxJava observer so subclasses receive values through onResult, errors through
 * onException followed by onResult(null), and completion through onFinish. Exceptions thrown by
 * these callbacks are caught and printed rather than propagated. After an error or completion the
 * observer disposes itself, so any later events are ignored.
 */
package com.bridalix.android.library.kit.util.rxjava;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.observers.DisposableObserver;

public abstract class ValueObserver<T> extends DisposableObserver<T> {

    private boolean printError = true;

    public abstract void onResult(@Nullable T content);

    public void onException(@NonNull Throwable throwable) throws Exception {
    }

    public void onFinish() throws Exception {
    }

    @Override
    public final void onNext(@NonNull T content) {
        if (isDisposed()) {
            return;
        }
        try {
            onResult(content);
        } catch (Exception e) {
            if (printError) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onError(@NonNull Throwable throwable) {
        if (isDisposed()) {
            return;
        }
        if (printError) {
            throwable.printStackTrace();
        }
        try {
            onException(throwable);
        } catch (Exception e) {
            if (printError) {
                e.printStackTrace();
            }
        }
        try {
            // A null result tells onResult that the stream failed, so implementations must accept
            // null content.
            onResult(null);
        } catch (Exception e) {
            if (printError) {
                e.printStackTrace();
            }
        }
        // Disposing here, and again after onFinish, makes the isDisposed checks drop any event
        // that arrives afterwards.
        dispose();
    }

    @Override
    public final void onComplete() {
        if (isDisposed()) {
            return;
        }
        try {
            onFinish();
        } catch (Exception e) {
            if (printError) {
                e.printStackTrace();
            }
        }
        dispose();
    }
}
