/*
 * Model-level contract over stored conversations, passing MConversation rather than the box
 * entity. It lists all conversations or one of three filtered groups, and finds, saves or deletes
 * them.
 */
package com.welrerio.im.akc.db.protocol;

import com.welrerio.im.akc.db.protocol.model.MConversation;
import java.util.List;

/**
 * Stored conversations as models.
 */
public interface IDBConversationService {
    List<MConversation> getConversations();

    /**
     * This and the next two methods split the list into group, single and customer service
     * conversations. The split rule belongs to the implementation.
     */
    List<MConversation> getGroupConversations();

    List<MConversation> getSingleConversations();

    List<MConversation> getCSConversations();

    /**
     * Deletes by chat id; the method below deletes by model instead.
     */
    void deleteConversationById(String chatId);

    void deleteConversation(MConversation mConversation);

    void saveConversation(MConversation conversation);

    void saveConversation(List<MConversation> conversations);

    MConversation getConversationByChatId(String chatId);
}
