package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Asks the IM API for the user's IM token.
 */
@Keep
public class TokenReq implements Serializable {
    public String userId;

    public TokenReq(String userId) {
        this.userId = userId;
    }
}
