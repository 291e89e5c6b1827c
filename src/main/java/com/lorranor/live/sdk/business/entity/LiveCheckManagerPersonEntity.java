/*
 * Plain holder; nothing in the class checks type against the contents of notFriendList.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 添加管理员校验：type 1 表示有非好友，notFriendList 为其昵称
 */
@Keep
public class LiveCheckManagerPersonEntity {
    public int type;
    public String message;
    public List<String> notFriendList;
}
