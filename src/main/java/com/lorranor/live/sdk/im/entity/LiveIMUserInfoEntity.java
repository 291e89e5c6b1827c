/*
 * The local user's code, nickname and avatar, each defaulting to an empty string; originNickName
 * defaults to null.
 */
package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

@Keep
public class LiveIMUserInfoEntity {

    public String userCode = "";               // 用户 code
    public String name = "";                   // 昵称
    public String avatar = "";                 // 用户头像
    public String originNickName;               //原始昵称mshop
}
