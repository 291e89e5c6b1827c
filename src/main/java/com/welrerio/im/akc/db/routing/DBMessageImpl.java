/*
 * Implements the message service over the DBService message store. Reads fetch ChatMessage
 * entities through getBoxMessage and convert them to MChatMessage with Convert, while writes and
 * deletes convert in the other direction. The paging, range and count queries pass
 * MessageFactory.invisibleMessageType to the store. Search passes the text types and the preview
 * query passes the not-preview types. The class also derives a conversation id from a message's
 * type, sender and recipient, and copies callers' read states onto freshly loaded messages.
 */
package com.welrerio.im.akc.db.routing;

import android.text.TextUtils;

import com.welrerio.im.akc.db.DBService;
import com.welrerio.im.akc.db.entity.ChatMessage;
import com.welrerio.im.akc.db.entity.Convert;
import com.welrerio.im.akc.db.protocol.IDBMessageService;
import com.welrerio.im.akc.db.protocol.message.MessageFactory;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.util.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DBMessageImpl implements IDBMessageService {

    DBService dbService;

    public DBMessageImpl(DBService dbService) {
        this.dbService = dbService;
    }

    @Override
    public MChatMessage getMessageByMessageId(String messageId) {
        return Convert.convertMMessage(dbService.getBoxMessage().getMessageByMessageId(messageId));
    }

    @Override
    public MChatMessage getMessageBySequence(long sequence) {
        return Convert.convertMMessage(dbService.getBoxMessage().getMessageBySequence(sequence));
    }

    @Override
    public List<MChatMessage> getMessageBySendingStatus() {
        // The lookup for messages still being sent asks the store for send status 0.
        return Convert.convertMMessage(dbService.getBoxMessage().getMessageBySendStatus(0));
    }


    @Override
    public List<MChatMessage> getMessageByChatId(String chatId) {
        return Convert.convertMMessage(dbService.getBoxMessage().getMessageByChatId(chatId));
    }

    @Override
    public MChatMessage getMessageByChatIdToLast(String chatId) {
        return Convert.convertMMessage(dbService.getBoxMessage().getMessageByChatIdToLast(chatId));
    }

    @Override
    public List<MChatMessage> getMessageBetweenTime(String chatId, long time1, long time2) {
        // The chat id and both time bounds are forwarded unchanged, along with
        // MessageFactory.invisibleMessageType.
        return Convert.convertMMessage(dbService.getBoxMessage().getMessageBetweenTime(chatId, time1, time2, MessageFactory.invisibleMessageType));
    }

    @Override
    public List<MChatMessage> searchMessage(String chatId, String content) {
        // The search passes MessageFactory.textMessageType, so the content key is sent to the
        // store together with the text message types.
        return Convert.convertMMessage(dbService.getBoxMessage().getMessageByKey(chatId, content, MessageFactory.textMessageType));
    }

    @Override
    public long getMaxSequenceByChat(String sequence, long fromSequence) {

        // The store's long result is returned as is, with no conversion or fallback.
        return dbService.getBoxMessage().getMessageMaxSequenceByFromChat(sequence, fromSequence);
    }

    @Override
    public long getMinSequenceByChat(String chatId) {
        return dbService.getBoxMessage().getMessageMinSequenceByFromChat(chatId);
    }

    @Override
    public MChatMessage getMinMessageByChat(String chatId) {
        // This calls the same store method as getMessageMinSequenceByChatId below, so both give
        // the same result for the same chat id.
        return Convert.convertMMessage(dbService.getBoxMessage().getMessageMinSequenceByChatId(chatId));
    }

    @Override
    public void delete(String messageId) {
        // The entity is loaded first, so an unknown message id is a no-op rather than a delete
        // call on the store.
        ChatMessage chatMessage = dbService.getBoxMessage().getMessageByMessageId(messageId);
        if (chatMessage != null) {
            dbService.getBoxMessage().delete(chatMessage);
        }
    }

    @Override
    public void saveOrUpdateMessage(MChatMessage chatMessage) {
        if (chatMessage == null) {
            return;
        }
        dbService.getBoxMessage().saveOrUpdateMessage(Convert.convertMessage(chatMessage));
    }

    @Override
    public void saveOrUpdateMessage(List<MChatMessage> chatMMessages) {
        if (chatMMessages == null || chatMMessages.isEmpty()) {
            return;
        }
        dbService.getBoxMessage().saveOrUpdateMessage(Convert.convertMessage(chatMMessages));
    }

    @Override
    public MChatMessage getMessageMinSequenceByChatId(String chatId) {
        return Convert.convertMMessage(dbService.getBoxMessage().getMessageMinSequenceByChatId(chatId));
    }

    @Override
    public long getSysGNoticeMessageMaxTime(String chatId) {
        // Content type 206 is the type whose latest time is read for this chat.
        return dbService.getBoxMessage().getMessageMaxTimeByChatId(chatId, 206);
    }

    @Override
    public long getMessageCountByBetweenTime(String chatId, long sendTime, long createTime) {
        long count = 0;
        try {
            // Any store exception yields 0, the same value returned when the range holds no
            // messages.
            count = dbService.getBoxMessage().getMessageCountBetweenTime(chatId, sendTime, createTime, MessageFactory.invisibleMessageType);
        } catch (Exception e) {
            return 0;
        }
        return count;
    }

    @Override
    public long getMessageCountAfterSequence(String messageId, long fromSequence) {
        return dbService.getBoxMessage().getMessageCountAfterSequence(messageId, fromSequence, MessageFactory.invisibleMessageType);
    }

    @Override
    public List<MChatMessage> getMessageAfterSequence(String chatId, long fromSequence) {
        return Convert.convertMMessage(dbService.getBoxMessage().getMessageAfterSequence(chatId, fromSequence, MessageFactory.invisibleMessageType));
    }
    @Override
    public List<MChatMessage> getMessageFromAtMeUnreadBeforeSequence(String chatId, long sequence) {
        // This and the three at-me queries below all pass the same trailing value 0 to the store.
        return Convert.convertMMessage(dbService.getBoxMessage().getMessageFromAtMeUnreadBeforeSequence(chatId, sequence, 0));
    }

    @Override
    public List<MChatMessage> getMessageFromAtMeUnreadAfterTime(String chatId, long time) {
        return Convert.convertMMessage(dbService.getBoxMessage().getMessageFromAtMeUnreadAfterTime(chatId, time, 0));
    }

    @Override
    public MChatMessage getMessageFromAtMeUnreadFirstAfterSequence(String chatId, long sequence) {
        return Convert.convertMMessage(dbService.getBoxMessage().getMessageFromAtMeUnreadFirstAfterSequence(chatId, sequence, 0));
    }
    @Override
    public long getMessageCountFromAtMeUnreadAfterSequence(String chatId, long sequence) {
        return dbService.getBoxMessage().getMessageCountFromAtMeUnreadAfterSequence(chatId, sequence, 0);
    }


    @Override
    public List<MChatMessage> getMessageBeforeSequence(String chatId, long toSequence) {
        return Convert.convertMMessage(dbService.getBoxMessage().getMessageBeforeSequence(chatId, toSequence));
    }

    @Override
    public List<MChatMessage> getMessagePageSizeAfterTime(String chatId, long time) {
        return Convert.convertMMessage(dbService.getBoxMessage().getMessagePageSizeAfterTime(chatId, time, MessageFactory.invisibleMessageType));
    }

    @Override
    public List<MChatMessage> getMessageLimitBeforeTime(String chatId, long time) {
        return Convert.convertMMessage(dbService.getBoxMessage().getMessageLimitBeforeTime(chatId, time, MessageFactory.invisibleMessageType));
    }

    @Override
    public List<MChatMessage> getMessageLimitBeforeTime(String chatId, long size, long time) {
        // This overload passes an explicit size to the store, while the two-argument version
        // leaves the limit to the store's own query.
        return Convert.convertMMessage(dbService.getBoxMessage().getMessageLimitBeforeTime(chatId, size, time, MessageFactory.invisibleMessageType));
    }


    @Override
    public List<MChatMessage> getMessageLimit(String chatId) {
        return Convert.convertMMessage(dbService.getBoxMessage().getMessageLimit(chatId, MessageFactory.invisibleMessageType));
    }

    @Override
    public List<MChatMessage> getMessageLimit(String chatId, long size) {
        return Convert.convertMMessage(dbService.getBoxMessage().getMessageLimit(chatId, size, MessageFactory.invisibleMessageType));
    }

    @Override
    public String getChatIdByMessage(int msgType, String from, String to) {
        // For msgType 0 the id is whichever party is not the current IM user. For example, with
        // current user "A", a message from "A" to "B" gives "B", and one from "B" to "A" also
        // gives "B". Every other type returns the recipient.
        if (msgType == 0) {
            return TextUtils.equals(Config.userSettings().getImUserId(), from) ? to : from;
        } else {
            return to;
        }
    }


    //不一定全部查询出来, 通过 id 保持和传进来的数据源的 readState 一致
    @Override
    public List<MChatMessage> getMessageByMessage(List<MChatMessage> mChatMessages) {
        // A null list returns null and an empty list returns a new empty list, and in neither case
        // is the store queried.
        if (null == mChatMessages) {
            return null;
        }
        if (mChatMessages.isEmpty()) {
            return new ArrayList<>(0);
        }
        // The array has the same length as the input, so a null element leaves a null slot in ids,
        // and that slot is still sent to the store.
        String[] ids = new String[mChatMessages.size()];
        HashMap<String, Integer> mHashMap = new HashMap<>();
        MChatMessage mChatMessage;
        //赋值给 ids
        for (int i = 0; i < ids.length; i++) {
            mChatMessage = mChatMessages.get(i);
            if (mChatMessage != null) {
                ids[i] = mChatMessage.getMessageId();
                // If the same message id appears twice, the later read state overwrites the
                // earlier one in the map.
                mHashMap.put(ids[i], mChatMessage.getReadState());
            }
        }
        // Each returned message takes the caller's read state for its id before conversion, so the
        // result shows the caller's read flags rather than the stored ones. The changed entities
        // are not saved here.
        List<ChatMessage> chatMessage = dbService.getBoxMessage().getMessageByMsgIds(ids);
        if (!mHashMap.isEmpty()) {
            for (ChatMessage message : chatMessage) {
                if (message == null) {
                    continue;
                }
                if (mHashMap.containsKey(message.getMessageId())) {
                    message.setReadState(mHashMap.get(message.getMessageId()));
                }
            }
        }
        return Convert.convertMMessage(chatMessage);
    }

    @Override
    public void delete(List<MChatMessage> list) {
        if (list == null) {
            return;
        }
        if (list.isEmpty()) {
            return;
        }
        List<ChatMessage> mMessageList = Convert.convertMessage(list);
        dbService.getBoxMessage().delete(mMessageList);
    }

    @Override
    public void delete(MChatMessage chatMessage) {
        if (chatMessage == null) {
            return;
        }
        dbService.getBoxMessage().delete(Convert.convertMessage(chatMessage));
    }

    @Override
    public void deleteByChatId(String chatId) {
        // Every message of the chat is loaded and deleted in one batch, and the store's delete is
        // skipped when the chat has none.
        List<ChatMessage> list = dbService.getBoxMessage().getMessageByChatId(chatId);
        if (list != null && !list.isEmpty()) {
            dbService.getBoxMessage().delete(list);
        }
    }



    @Override
    public List<MChatMessage> getMessageFromVirtualGroup(String chatId) {
        // The sender id "1000" and sender type 2 are passed as filters, and the next method uses
        // the store query with the sender id negated.
        return Convert.convertMMessage(dbService.getBoxMessage().getMessageByChatIdWithFromIdWithFromUserType(chatId, "1000", 2));
    }

    @Override
    public List<MChatMessage> getMessageNoFromVirtualGroup(String chatId) {
        return Convert.convertMMessage(dbService.getBoxMessage().getMessageByChatIdNotWithFromIdWithFromUserType(chatId, "1000", 2));
    }

    @Override
    public List<MChatMessage> getMessageSelfMessageByChatId(String chatId) {
        return Convert.convertMMessage(dbService.getBoxMessage().getMessageBySelfHelpByChatId(chatId));
    }



    @Override
    public MChatMessage getConversationPreview(String chatId) {
        // MessageFactory.notPreviewMessageType is handed to the store when the preview message is
        // picked.
        return Convert.convertMMessage(dbService.getBoxMessage().getMessagePreviewByChat(chatId, MessageFactory.notPreviewMessageType));
    }

    @Override
    public void hideMessageByContentType(String chatId, int...contentType) {
        // The varargs array goes to the store unchanged, so a call with no content types passes an
        // empty array.
        dbService.getBoxMessage().hideMessageByContentType(chatId, contentType);
    }


}
