/*
 * Delivers a request's results to handleData and a failure to handleError at most once, keeping
 * the upstream Disposable in itself as an AtomicReference. Once the reference holds DISPOSED,
 * through dispose, onError or onComplete, later events are dropped.
 */
package com.github.galnobex.basic.base;

import com.github.galnobex.basic.base.exception.ErrorDelegateController;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

/**
 * 基本请求回调: the data goes to handleData, and an error, mapped by the error delegate, to
 * handleError with its message and code. Nothing reaches the handlers once disposed.
 */
public abstract class ASingleRequestObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {

    protected abstract void handleData(T data);

    protected abstract void handleError(String message, int code);

    @Override
    public void onSubscribe(Disposable d) {
        // Keeps only the first upstream Disposable it receives.
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onNext(T t) {
        if (isDisposed()) {
            return;
        }
        // A failure inside handleData ends the upstream and is then reported through onError, just
        // like a stream error.
        try {
            handleData(t);
        } catch (Exception e) {
            e.printStackTrace();
            get().dispose();
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (isDisposed()) {
            return;
        }
        // Marked before the handler runs, so a second onError, or one after onComplete, returns at
        // once.
        lazySet(DisposableHelper.DISPOSED);
        try {
            // The error delegate turns the Throwable into a message and a code; anything it or
            // handleError throws is printed and dropped.
            ErrorDelegateController.Companion.getInstance().getDelegate()
                    .errorTransform(error -> handleError(error.getErrorMessage(), error.getErrorCode()))
                    .accept(e);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }
}
