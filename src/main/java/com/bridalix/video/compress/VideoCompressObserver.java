/*
 * Maps the Observable<Float> events from compressVideoAsync to three callbacks: progress values go
 * to onProgress, errors to onFailed with the exception message, and completion to onFinish. The
 * final overrides stop subclasses from bypassing this mapping.
 */
package com.bridalix.video.compress;

import io.reactivex.observers.DisposableObserver;

public abstract class VideoCompressObserver extends DisposableObserver<Float> {

    public abstract void onProgress(float progress);

    public abstract void onFailed(String error);

    public abstract void onFinish();

    @Override
    public final void onNext(Float value) {
        onProgress(value);
    }

    @Override
    public final void onError(Throwable e) {
        e.printStackTrace();
        onFailed(e.getMessage());
    }

    @Override
    public final void onComplete() {
        onFinish();
    }


}
