/*
 * Body that type code 5 is parsed into: who entered the room, the broadcast text shown, and
 * channel and operation codes.
 */
package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

@Keep
public class LiveChatMessageIntoRoomBody {

    public @interface Channel {
    }

    public int channel;
    // 广播内容
    public String desc;
    // 头像
    public String avatar;
    // 用户昵称
    public String userNickName;
    public String originNickName;

    // 用户id
    public String userId;

    public boolean fictitiousFlag;
    public int operationType;
}
