/*
 * Observer base that sends each emitted value, or null after an error, to a single onResult
 * callback, so subclasses handle both outcomes in one place.
 */
package app.component.album;

import androidx.annotation.Nullable;

import io.reactivex.observers.DisposableObserver;

abstract class AlbumValueObserver<T> extends DisposableObserver<T> {

    public abstract void onResult(@Nullable T value);

    @Override
    public final void onNext(T value) {
        onResult(value);
    }

    @Override
    public final void onError(Throwable e) {
        e.printStackTrace();
        onResult(null);
    }

    @Override
    public final void onComplete() {

    }
}
