package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

/**
 * Outcome of an IM operation that also carries a result; the one-argument form is a success.
 */
@Keep
public class LiveIMOptionResultExtraEntity<T> extends LiveIMOptionResultEntity {
    public T extra;

    public LiveIMOptionResultExtraEntity(T extra) {
        this.extra = extra;
    }

    public LiveIMOptionResultExtraEntity(boolean success, int code, String message, T extra) {
        super(success, code, message);
        this.extra = extra;
    }
}
