/*
 * Implements IRefreshToken straight from fields: token() returns token and akId() returns akid.
 */
package com.welrerio.im.akc.api.response;

import androidx.annotation.Keep;

@Keep
public class XDRefreshTokenResponse implements IRefreshToken {
    public String token;
    public String akid;

    @Override
    public String token() {
        return token;
    }

    @Override
    public String akId() {
        return akid;
    }
}
