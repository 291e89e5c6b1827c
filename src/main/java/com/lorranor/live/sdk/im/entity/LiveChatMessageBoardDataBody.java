package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

/**
 * Body for message type 2: the room's running counts.
 */
@Keep
public class LiveChatMessageBoardDataBody {
    // 观看人数
    public long totalViewingCount;
    // 在线人数
    public long onlineUserCount;
    // 点赞数
    public long awesomeCount;
    // 评论数
    public long commentCount;
}
