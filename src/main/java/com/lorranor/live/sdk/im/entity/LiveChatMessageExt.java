/*
 * Sender details for a chat message: nicknames, avatar, vest info, room role and vest flag.
 */
package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

@Keep
public class LiveChatMessageExt {
    public String nickName;
    //mshop 原始昵称
    public String originNickName;
    public String avator;
    public LiveChatMessageVestEntity vest;
    public int liveRoomRole;//角色
    public boolean isVest;

}
