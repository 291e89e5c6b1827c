/*
 * One chat message's envelope: sender and receiver ids and types, a type code, timestamp, session
 * id, sequence number, an optional media payload id, and an upgrade flag that starts false.
 */
package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;

@Keep
public class MessagePayload {
    /**
     * 可能为空，用于记录消息里包含的图片或视频文件id
     */
    public String payload;
    public String from;
    public String to;
    public int fromType;
    public int toType;
    /**
     * {@link MessageTypeDef}
     */
    public int msgType;
    /**
     * 消息时间戳
     */
    public long timestamp;
    public long sessionID;
    /**
     * 消息序列号, 初始为0, 依次递增
     */
    public long sequence;
    /**
     * 是否启用媒体文件(图片、视频)链接id参数
     */
    public boolean upgrade = false;
}
