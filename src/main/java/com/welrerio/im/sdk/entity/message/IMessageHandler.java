/*
 * Contract for converting a ChatMessage to and from its string form.
 */
package com.welrerio.im.sdk.entity.message;

public interface IMessageHandler {
    //序列化消息
    String serializeMessage(ChatMessage message);

    //反序列化消息
    ChatMessage deserializeMessage(String str);
}
