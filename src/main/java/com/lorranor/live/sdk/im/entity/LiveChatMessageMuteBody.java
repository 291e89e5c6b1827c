package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Body for message type 3. range 1 mutes or unmutes the whole room, 2 only the listed users;
 * operationType 1 mutes and any other value unmutes.
 */
@Keep
public class LiveChatMessageMuteBody {
    public int range;
    public int operationType;
    // 被禁言的用户id
    public List<String> users;
    // 操作人
    public String operatorCode;
    // 被禁言用户昵称
    public String shutUpUserNickName;
}
