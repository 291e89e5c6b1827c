package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

/**
 * The code and message of a response whose body is not needed.
 */
@Keep
public class LiveCodeMessageEntity {
    public int code;
    public String message;

    /**
     * Codes 0 and 200 are success, as for the response itself.
     */
    public boolean isSuccess() {
        return code == 0 || code == 200;
    }
}
