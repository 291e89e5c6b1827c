/*
 * Chat kinds read by setMessageChatId: SINGLE, or anything else treated as group.
 */
package com.welrerio.im.sdk.entity.message;

/**
 * 消息类型
 */
public interface MsgType {
    int SINGLE = 0;
    int GROUP = 1;
}
