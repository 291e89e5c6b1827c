/*
 * Contract for a view that holds chat messages: it adds, marks read, removes and updates them.
 */
package com.welrerio.im.ui.chat;

import com.welrerio.im.sdk.entity.message.ChatMessage;

public interface MessageContainer {

    void addMessage(ChatMessage chatMessage);

    void readMessage(ChatMessage chatMessage);

    void removeMessage();

    void updateMessage();
}
