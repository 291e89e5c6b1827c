/*
 * Adapts a DisposableObserver of Float progress to three callbacks; the overrides are final, so
 * subclasses implement only onProgress, onFailed and onFinish.
 */
package app.component.video.compress;

import io.reactivex.observers.DisposableObserver;

public abstract class VideoCompressObserver extends DisposableObserver<Float> {
    @Override
    public final void onNext(Float progress) {
        onProgress(progress);
    }

    @Override
    public final void onError(Throwable e) {
        e.printStackTrace();
        // The stack trace prints first; getMessage can be null, so onFailed may receive null.
        onFailed(e.getMessage());
    }

    @Override
    public final void onComplete() {
        onFinish();
    }

    /**
     * 进度
     */
    public abstract void onProgress(float progress);

    /**
     * 失败
     */
    public abstract void onFailed(String message);

    /**
     * 完成
     */
    public abstract void onFinish();
}
