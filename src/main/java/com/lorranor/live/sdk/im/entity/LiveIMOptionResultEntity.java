package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

/**
 * Outcome of an IM room operation. The no-argument form is a success.
 */
@Keep
public class LiveIMOptionResultEntity {
    public boolean success = true;
    public int code;
    public String message;

    public LiveIMOptionResultEntity() {
    }

    public LiveIMOptionResultEntity(boolean success, int code, String message) {
        this.success = success;
        this.code = code;
        this.message = message;
    }
}
