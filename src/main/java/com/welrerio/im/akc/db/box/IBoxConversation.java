/*
 * Contract for the stored conversation box: list every conversation or filter by an int message
 * type or user type, look one up by chat id or numeric session id, and save, update or delete
 * rows.
 */
package com.welrerio.im.akc.db.box;

import com.welrerio.im.akc.db.entity.Conversation;
import java.util.List;

/**
 * Stored conversations.
 */
public interface IBoxConversation extends IBox {
    List<Conversation> getConversations();

    List<Conversation> getConversationsByMsgType(int msgType);

    List<Conversation> getConversationsByUserType(int userType);

    void saveOrUpdateConversation(Conversation conversation);

    void saveOrUpdateConversation(List<Conversation> list);

    Conversation getConversationByChatId(String chatId);

    Conversation getConversationBySessionId(long sessionId);

    void delete(Conversation entity);
}
