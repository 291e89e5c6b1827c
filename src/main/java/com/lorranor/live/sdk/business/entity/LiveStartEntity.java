/*
 * Holds two strings: the push stream URL and the chat group id.
 */
package com.lorranor.live.sdk.business.entity;

import androidx.annotation.Keep;

/**
 * 开播：推流地址与聊天室
 */
@Keep
public class LiveStartEntity {
    public String pushStreamUrl;
    public String groupId;
}
