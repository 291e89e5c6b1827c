package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

/**
 * The IM signature of a user.
 */
@Keep
public class LiveIMUserSigEntity {
    public String userSig;
}
