/*
 * Model-level contract for stored chat messages, passing MChatMessage in and out. Lookups go by
 * message id, sequence, chat, time range and text search. Paged reads take a chat plus a time or
 * sequence bound and an optional size. Deletes go by id, model, list or whole chat. Unlike
 * IBoxChatMessage, only hideMessageByContentType here takes content types, and it takes them as
 * varargs.
 */
package com.welrerio.im.akc.db.protocol;

import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import java.util.List;

/**
 * Stored chat messages as models.
 */
public interface IDBMessageService {
    MChatMessage getMessageByMessageId(String messageId);

    MChatMessage getMessageBySequence(long sequence);

    List<MChatMessage> getMessageBySendingStatus();

    List<MChatMessage> getMessageByChatId(String chatId);

    MChatMessage getMessageByChatIdToLast(String chatId);

    List<MChatMessage> getMessageBetweenTime(String chatId, long time1, long time2);

    List<MChatMessage> searchMessage(String chatId, String content);

    long getMaxSequenceByChat(String sequence, long fromSequence);

    long getMinSequenceByChat(String chatId);

    MChatMessage getMinMessageByChat(String chatId);

    void delete(String messageId);

    void saveOrUpdateMessage(MChatMessage chatMessage);

    void saveOrUpdateMessage(List<MChatMessage> chatMMessages);

    MChatMessage getMessageMinSequenceByChatId(String chatId);

    long getSysGNoticeMessageMaxTime(String chatId);

    long getMessageCountByBetweenTime(String chatId, long sendTime, long createTime);

    long getMessageCountAfterSequence(String messageId, long fromSequence);

    List<MChatMessage> getMessageAfterSequence(String chatId, long fromSequence);

    List<MChatMessage> getMessageFromAtMeUnreadBeforeSequence(String chatId, long sequence);

    List<MChatMessage> getMessageFromAtMeUnreadAfterTime(String chatId, long time);

    MChatMessage getMessageFromAtMeUnreadFirstAfterSequence(String chatId, long sequence);

    long getMessageCountFromAtMeUnreadAfterSequence(String chatId, long sequence);

    List<MChatMessage> getMessageBeforeSequence(String chatId, long toSequence);

    List<MChatMessage> getMessagePageSizeAfterTime(String chatId, long time);

    List<MChatMessage> getMessageLimitBeforeTime(String chatId, long time);

    /**
     * Size comes before time here, while IBoxChatMessage's limit overload takes time first. Both
     * are long, so swapping them still compiles.
     */
    List<MChatMessage> getMessageLimitBeforeTime(String chatId, long size, long time);

    List<MChatMessage> getMessageLimit(String chatId);

    List<MChatMessage> getMessageLimit(String chatId, long size);

    /**
     * Returns a chat id String from a message type and two ids, not a message.
     */
    String getChatIdByMessage(int msgType, String from, String to);

    List<MChatMessage> getMessageByMessage(List<MChatMessage> mChatMessages);

    void delete(List<MChatMessage> list);

    void delete(MChatMessage chatMessage);

    void deleteByChatId(String chatId);

    List<MChatMessage> getMessageFromVirtualGroup(String chatId);

    List<MChatMessage> getMessageNoFromVirtualGroup(String chatId);

    List<MChatMessage> getMessageSelfMessageByChatId(String chatId);

    MChatMessage getConversationPreview(String chatId);

    /**
     * Varargs, so callers may list content types directly or pass an int array.
     */
    void hideMessageByContentType(String chatId, int...contentType);
}
