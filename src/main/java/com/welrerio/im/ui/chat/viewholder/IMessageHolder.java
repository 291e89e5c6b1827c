/*
 * Contract for chat row holders that bind a ChatMessage of body type T.
 */
package com.welrerio.im.ui.chat.viewholder;

import com.welrerio.im.sdk.entity.message.ChatMessage;

public interface IMessageHolder<T> {

    /**
     * 数据绑定
     */
    void bindMessage(ChatMessage<T> msg);
}
