package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

/**
 * Body for message type 4: the room notice.
 */
@Keep
public class LiveChatMessageGroupNoticeBody {
    // 公告内容
    public String content;
    // 定向接收的用户，空则全员
    public String receiveUserId;
}
