/*
 * Contract for the stored chat message box: saving, looking up and deleting ChatMessage rows by
 * chat id, sequence, send time, sender and state. Many queries take an array of content types to
 * hide, and several list queries have count twins with the same arguments (after a sequence,
 * between two times), so a count can be checked against its list. The type parameter T appears in
 * none of the shown signatures.
 */
package com.welrerio.im.akc.db.box;

import com.welrerio.im.akc.db.entity.ChatMessage;
import java.util.List;

/**
 * Stored chat messages, by chat, sequence, time and state.
 * The type parameter names the entity of the implementing box.
 */
public interface IBoxChatMessage<T> extends IBox {
    void saveOrUpdateMessage(ChatMessage message);

    void saveOrUpdateMessage(List<ChatMessage> messages);

    ChatMessage getMessageByChatIdToLast(String chatId);

    List<ChatMessage> getMessageByChatId(String chatId);

    /**
     * Pairs with getMessageAfterSequence, which takes the same chat id, sequence and hidden types.
     */
    long getMessageCountAfterSequence(String chatId, long sequence, int[] hideTypes);

    List<ChatMessage> getMessageAfterSequence(String chatId, long sequence, int[] hideTypes);

    List<ChatMessage> getMessageBeforeSequence(String chatId, long sequence);

    long getMessageMaxTimeByChatId(String chatId, int fromType);

    List<ChatMessage> getMessageFromAtMeUnreadBeforeSequence(String chatId, long sequence, int state);

    List<ChatMessage> getMessageFromAtMeUnreadAfterTime(String chatId, long time, int state);

    ChatMessage getMessageFromAtMeUnreadFirstAfterSequence(String chatId, long sequence, int state);

    long getMessageCountFromAtMeUnreadAfterSequence(String chatId, long sequence, int state);

    List<ChatMessage> getMessageBySendStatus(int type);

    ChatMessage getMessageMinSequenceByChatId(String chatId);

    long getMessageMinSequenceByFromChat(String chatId);

    ChatMessage getMessageBySequence(long seq);

    ChatMessage getMessageByMessageId(String messageId);

    long getMessageMaxSequenceByFromChat(String chatId, long sequence);

    List<ChatMessage> getMessageBetweenTime(String chatId, long minTime, long maxTime, int[] hideTypes);

    /**
     * Count twin of getMessageBetweenTime over the same four arguments.
     */
    long getMessageCountBetweenTime(String chatId, long minTime, long maxTime, int[] hideTypes);

    List<ChatMessage> getMessagePageSizeAfterTime(String chatId, long time, int[] hideTypes);

    List<ChatMessage> getMessageLimitBeforeTime(String chatId, long time, int[] hideTypes);

    /**
     * Overload that takes an explicit limit; the three-argument form leaves the limit to the
     * implementation.
     */
    List<ChatMessage> getMessageLimitBeforeTime(String chatId, long time, long limit, int[] hideTypes);

    List<ChatMessage> getMessageLimit(String chatId, int[] hideTypes);

    List<ChatMessage> getMessageLimit(String chatId, long limit, int[] hideTypes);

    List<ChatMessage> getMessageByMsgIds(String[] messageIds);

    void delete(ChatMessage entity);

    void delete(List<ChatMessage> messages);

    List<ChatMessage> getMessageByKey(String chatId, String keyWord, int[] hideMsgType);

    List<ChatMessage> getMessageByChatIdWithFromIdWithFromUserType(String chatId, String fromId, int fromUserType);

    List<ChatMessage> getMessageByChatIdNotWithFromIdWithFromUserType(String chatId, String fromId, int fromUserType);

    List<ChatMessage> getMessageBySelfHelpByChatId(String chatId);

    ChatMessage getMessagePreviewByChat(String chatId, int[] hideTypes);

    /**
     * Returns nothing, so it changes stored rows rather than reading them.
     */
    void hideMessageByContentType(String chatId, int[] contentType);
}
