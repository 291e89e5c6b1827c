/*
 * Writes a ChatMessage into ObjectBox within the transaction the cursor was created for. put hands
 * the message's 31 non-id properties to native collect calls in seven batches. The first batch
 * opens the record with PUT_FLAG_FIRST, the middle ones pass flag 0, and the last passes the
 * entity id with PUT_FLAG_COMPLETE, which stores the record and returns its id. Property ids are
 * read once from ChatMessage_ into static fields, and Factory is how ChatMessage_ hands out
 * cursors.
 */
package com.welrerio.im.akc.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * CURD operation for ChatMessage Entity
 *
 */
public final class ChatMessageCursor extends Cursor<ChatMessage> {
    /**
     * Reads the id field directly and is the same getter object ChatMessage_ exposes, so both
     * agree on the id.
     */
    private static final ChatMessage_.ChatMessageIdGetter ID_GETTER = ChatMessage_.__ID_GETTER;

    /**
     * Each constant is that property's id from ChatMessage_, copied once at class load; put labels
     * every value with one of these so the store knows which property the value belongs to.
     */
    private static final int __ID_chatId = ChatMessage_.chatId.id;
    private static final int __ID_contentType = ChatMessage_.contentType.id;
    private static final int __ID_messageId = ChatMessage_.messageId.id;
    private static final int __ID_submitId = ChatMessage_.submitId.id;
    private static final int __ID_sequence = ChatMessage_.sequence.id;
    private static final int __ID_sessionID = ChatMessage_.sessionID.id;
    private static final int __ID_fromId = ChatMessage_.fromId.id;
    private static final int __ID_toId = ChatMessage_.toId.id;
    private static final int __ID_fromUserType = ChatMessage_.fromUserType.id;
    private static final int __ID_toUserType = ChatMessage_.toUserType.id;
    private static final int __ID_msgType = ChatMessage_.msgType.id;
    private static final int __ID_serverTime = ChatMessage_.serverTime.id;
    private static final int __ID_ext = ChatMessage_.ext.id;
    private static final int __ID_bodyString = ChatMessage_.bodyString.id;
    private static final int __ID_content = ChatMessage_.content.id;
    private static final int __ID_vipLevel = ChatMessage_.vipLevel.id;
    private static final int __ID_agentCode = ChatMessage_.agentCode.id;
    private static final int __ID_upgrade = ChatMessage_.upgrade.id;
    private static final int __ID_isRecall = ChatMessage_.isRecall.id;
    private static final int __ID_recallUserId = ChatMessage_.recallUserId.id;
    private static final int __ID_recallUserName = ChatMessage_.recallUserName.id;
    private static final int __ID_inVisible = ChatMessage_.inVisible.id;
    private static final int __ID_isRemindMe = ChatMessage_.isRemindMe.id;
    private static final int __ID_sendTime = ChatMessage_.sendTime.id;
    private static final int __ID_sendState = ChatMessage_.sendState.id;
    private static final int __ID_readState = ChatMessage_.readState.id;
    private static final int __ID_sendCode = ChatMessage_.sendCode.id;
    private static final int __ID_description = ChatMessage_.description.id;
    private static final int __ID_openState = ChatMessage_.openState.id;
    private static final int __ID_selfHelp = ChatMessage_.selfHelp.id;
    private static final int __ID_source = ChatMessage_.source.id;


    public ChatMessageCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ChatMessage_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ChatMessage entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @noinspection ConstantConditions
     */
    @Override
    public final long put(ChatMessage entity) {
        String chatId = entity.getChatId();
        // A property id of 0 tells collect to skip the slot, so a null string is left out of the
        // record rather than written; for example, a message with no chatId writes nothing for
        // chatId.
        int __id1 = chatId != null ? __ID_chatId : 0;
        String messageId = entity.getMessageId();
        int __id2 = messageId != null ? __ID_messageId : 0;
        String sessionID = entity.getSessionID();
        int __id3 = sessionID != null ? __ID_sessionID : 0;
        String fromId = entity.getFromId();
        int __id4 = fromId != null ? __ID_fromId : 0;

        // Only this first call carries PUT_FLAG_FIRST, and it must run before the other collect
        // calls for the same record.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, chatId, __id2, messageId, __id3, sessionID, __id4, fromId);

        String toId = entity.getToId();
        int __id5 = toId != null ? __ID_toId : 0;
        String ext = entity.getExt();
        int __id6 = ext != null ? __ID_ext : 0;
        String bodyString = entity.getBodyString();
        int __id7 = bodyString != null ? __ID_bodyString : 0;
        String content = entity.getContent();
        int __id8 = content != null ? __ID_content : 0;

        collect400000(cursor, 0, 0,
                __id5, toId, __id6, ext, __id7, bodyString, __id8, content);

        String agentCode = entity.getAgentCode();
        int __id9 = agentCode != null ? __ID_agentCode : 0;
        String recallUserId = entity.getRecallUserId();
        int __id10 = recallUserId != null ? __ID_recallUserId : 0;
        String recallUserName = entity.getRecallUserName();
        int __id11 = recallUserName != null ? __ID_recallUserName : 0;
        String description = entity.getDescription();
        int __id12 = description != null ? __ID_description : 0;

        collect400000(cursor, 0, 0,
                __id9, agentCode, __id10, recallUserId, __id11, recallUserName, __id12, description);

        // The eight leading 0/null arguments fill the three string slots and the byte-array slot,
        // unused here; the rest take three longs (sequence, serverTime, sendTime) and three ints,
        // and the trailing zeros leave the float and double slots empty.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_sequence, entity.getSequence(), __ID_serverTime, entity.getServerTime(), __ID_sendTime, entity.getSendTime(),
                __ID_contentType, entity.getContentType(), __ID_submitId, entity.getSubmitId(), __ID_fromUserType, entity.getFromUserType(),
                0, 0, 0, 0);

        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_toUserType, entity.getToUserType(), __ID_msgType, entity.getMsgType(), __ID_vipLevel, entity.getVipLevel(),
                __ID_sendState, entity.getSendState(), __ID_readState, entity.getReadState(), __ID_sendCode, entity.getSendCode(),
                0, 0, 0, 0);

        // The four-long form also carries ints and booleans; a boolean goes in as 1 or 0, so a
        // recalled message stores isRecall as 1.
        collect004000(cursor, 0, 0,
                __ID_openState, entity.getOpenState(), __ID_source, entity.getSource(), __ID_upgrade, entity.isUpgrade() ? 1 : 0,
                __ID_isRecall, entity.isRecall() ? 1 : 0);

        // entity.id decides the outcome: 0 stores a new record and returns the id assigned to it,
        // while a nonzero id writes over that record and returns the same id.
        long __insertedId = collect004000(cursor, entity.id, PUT_FLAG_COMPLETE,
                __ID_inVisible, entity.isInVisible() ? 1 : 0, __ID_isRemindMe, entity.isRemindMe() ? 1 : 0,
                __ID_selfHelp, entity.isSelfHelp() ? 1 : 0, 0, 0);
        // Writing the id back lets a later put of the same object update its row instead of
        // inserting another.
        entity.id = __insertedId;
        return __insertedId;
    }

    /**
     * ChatMessage_ creates an instance of this factory as __CURSOR_FACTORY, and ObjectBox calls
     * createCursor with a transaction and a native cursor handle.
     */
    @Internal
    static final class Factory implements CursorFactory<ChatMessage> {
        @Override
        public Cursor<ChatMessage> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ChatMessageCursor(tx, cursor, boxStore);
        }
    }
}
