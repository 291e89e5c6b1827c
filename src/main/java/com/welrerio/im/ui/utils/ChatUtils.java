package com.welrerio.im.ui.utils;

import com.welrerio.im.akc.db.protocol.model.MConversation;

/**
 * Helpers of the chat screens.
 */
public class ChatUtils {

    /**
     * The name a conversation is shown under; "" when it has none.
     */
    public static String getConversationDisplayName(MConversation conversation) {
        String name = conversation == null ? null : conversation.getChatName();
        return name == null ? "" : name;
    }
}
