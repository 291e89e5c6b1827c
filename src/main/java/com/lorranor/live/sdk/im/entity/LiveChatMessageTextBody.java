package com.lorranor.live.sdk.im.entity;

import androidx.annotation.Keep;

/**
 * Body for message type 1: a chat comment.
 */
@Keep
public class LiveChatMessageTextBody {
    // 评论内容
    public String content;
}
