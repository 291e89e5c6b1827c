/*
 * Stores and queries chat conversations in an ObjectBox box of Conversation entities, which
 * callers reach through the proxy built by create. Saves match an incoming row to an existing one
 * by chatId under conversationLock, so a conversation with id 0 updates the stored row for its
 * chatId instead of adding another. List queries skip rows flagged isDeleted and sort by chatTime
 * or by id.
 */
package com.welrerio.im.akc.db.box.impl;

import com.welrerio.im.akc.db.DBService;
import com.welrerio.im.akc.db.box.IBoxConversation;
import com.welrerio.im.akc.db.box.IMBox;
import com.welrerio.im.akc.db.entity.Conversation;
import com.welrerio.im.akc.db.entity.Conversation_;
import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.basic.protocol.IMLogger;

import io.objectbox.query.QueryBuilder;

import java.util.List;

public class ConversationBox extends IMBox<Conversation> implements IBoxConversation {

    /** 数据表服务的实例标识 */
    private static final String TAG = "ConversationBox";

    /**
     * Serializes the chatId lookup and put in both save overloads. This keeps chatId unique, so
     * findUnique in getConversationByChatId does not meet two rows.
     */
    private final Object conversationLock = new Object();

    public ConversationBox(DBService service) {
        super(service, Conversation.class);
    }

    public static IBoxConversation create(DBService service) {
        return IMBox.createProxy(IBoxConversation.class, new ConversationBox(service));
    }

    /**
     * 获取会话表信息列表
     *
     * @return 列表信息
     */
    @Override
    public List<Conversation> getConversations() {
        // Newest chatTime first, with deleted rows left out.
        return getBox().query()
                .orderDesc(Conversation_.chatTime)
                .notEqual(Conversation_.isDeleted, true)
                .build().find();
    }

    @Override
    public List<Conversation> getConversationsByMsgType(int msgType) {
        // Newest chatTime first. Keeps only rows with roomStatus 0 and drops chatStatus 2 and 3.
        return getBox()
                .query()
                .equal(Conversation_.msgType, msgType)
                .equal(Conversation_.roomStatus, 0)
                .notEqual(Conversation_.isDeleted, true)
                .notEqual(Conversation_.chatStatus, 3)
                .notEqual(Conversation_.chatStatus, 2)
                .orderDesc(Conversation_.chatTime)
                .build()
                .find();
    }

    @Override
    public List<Conversation> getConversationsByUserType(int userType) {
        // Sorted by ascending id rather than chatTime.
        return getBox().query()
                .equal(Conversation_.userType, userType)
                .notEqual(Conversation_.isDeleted, true)
                .order(Conversation_.id)
                .build().find();
    }

    @Override
    public void saveOrUpdateConversation(Conversation conversation) {
        if (conversation.getId() != 0) {
            getBox().put(conversation);
        } else {
            synchronized (conversationLock) {
                Conversation tmp = getConversationByChatId(conversation.getChatId());
                // A chatId of system, in any letter case, is only logged with an IMException; the
                // conversation is still saved.
                if ("system".equalsIgnoreCase(conversation.getChatId())) {
                    IMLogger.e(TAG, new IMException("error chatId!"));
                }
                if (tmp == null) {
                    getBox().put(conversation);
                } else {
                    conversation.setId(tmp.getId());
                    getBox().put(conversation);
                }
            }
        }
    }

    @Override
    public void saveOrUpdateConversation(List<Conversation> list) {
        // Unlike the single save, the system check here also runs for rows that already have an
        // id, and the whole batch is written under one lock hold.
        synchronized (conversationLock) {
            for (Conversation conversation : list) {
                if ("system".equalsIgnoreCase(conversation.getChatId())) {
                    IMLogger.e(TAG, new IMException("error chatId!"));
                }
                if (conversation.getId() != 0) {
                    getBox().put(conversation);
                } else {
                    Conversation exists = getConversationByChatId(conversation.getChatId());
                    if (exists == null) {
                        getBox().put(conversation);
                    } else {
                        conversation.setId(exists.getId());
                        getBox().put(conversation);
                    }
                }
            }
        }
    }

    @Override
    public Conversation getConversationByChatId(String chatId) {
        // findUnique throws if two rows share the chatId.
        return getBox().query()
                .equal(Conversation_.chatId, chatId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
                .findUnique();
    }

    @Override
    public Conversation getConversationBySessionId(long sessionId) {
        // The saves here do not keep sessionID unique, so the first match is returned.
        return getBox().query()
                .equal(Conversation_.sessionID, sessionId)
                .build()
                .findFirst();
    }

    /**
     * 删除会话信息
     *
     * @param entity The entity
     */
    @Override
    public void delete(Conversation entity) {
        getBox().remove(entity);
    }

    @Override
    public String getName() {
        return TAG;
    }
}
