/*
 * Serializable holder for a user's akid, name, avatar, ext string, userCode and integer appType.
 */
package com.welrerio.im.akc.api.response;

import androidx.annotation.Keep;

import java.io.Serializable;

//后台查询用户时返回的字段。
@Keep
public class UserDetail implements Serializable {

    public String akid;
    public String name;
    public String avatar;
    public String ext;
    public String userCode;
    public int appType;
}
