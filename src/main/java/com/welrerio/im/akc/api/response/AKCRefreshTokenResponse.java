/*
 * Maps a token refresh response onto IRefreshToken: token() returns token and akId() returns
 * imLoginId, while expire is only stored.
 */
package com.welrerio.im.akc.api.response;

import androidx.annotation.Keep;

@Keep
public class AKCRefreshTokenResponse implements IRefreshToken {
    public String token;
    public String imLoginId;
    public long expire;

    @Override
    public String token() {
        return token;
    }

    @Override
    public String akId() {
        return imLoginId;
    }
}
