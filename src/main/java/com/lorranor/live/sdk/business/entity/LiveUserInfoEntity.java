package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

/**
 * The live user a third-party login returns; userRole 2 and 3 are the shop's own roles.
 */
@Keep
public class LiveUserInfoEntity {
    public String userCode;
    public String token;
    public String nickName;
    public String avatar;
    public int userRole;
}
