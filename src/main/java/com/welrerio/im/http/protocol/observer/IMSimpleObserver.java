package com.welrerio.im.http.protocol.observer;

import com.welrerio.im.basic.protocol.IMLogger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer whose subclasses override only what they need; errors are logged.
 */
public abstract class IMSimpleObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        IMLogger.e("IMSimpleObserver", "onError", e);
    }

    @Override
    public void onComplete() {
    }
}
