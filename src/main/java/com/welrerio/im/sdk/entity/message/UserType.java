/*
 * Sender and receiver kinds; VIRTUALGROUP senders take their chatId from csGroupId.
 */
package com.welrerio.im.sdk.entity.message;

/**
 * 用户类型
 */
public interface UserType {
    int NATURAL = 0;
    int SYSTEM = 1;
    int VIRTUALGROUP = 2;
    int ASSISTANT = 3;
}
