/*
 * Stores and queries chat messages in an ObjectBox box of ChatMessage entities, which callers
 * reach through the interface proxy built by create. Each save decides between insert and update
 * by looking up a stored row with the same messageId, and holds msgLock so that concurrent saves
 * of one new message through this instance do not both insert. Almost every query is scoped to one
 * chatId with case-sensitive matching and excludes selfHelp rows. The queries that feed a visible
 * list also drop the given hidden content types and rows flagged inVisible. Paged reads share
 * MESSAGE_PAGE_SIZE and return rows in ascending serverTime order.
 */
package com.welrerio.im.akc.db.box.impl;

import android.text.TextUtils;

import com.welrerio.im.akc.db.DBService;
import com.welrerio.im.akc.db.box.IBoxChatMessage;
import com.welrerio.im.akc.db.box.IMBox;
import com.welrerio.im.akc.db.entity.ChatMessage;
import com.welrerio.im.akc.db.entity.ChatMessage_;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageBox extends IMBox<ChatMessage> implements IBoxChatMessage<ChatMessage> {

    private static final String TAG = "ChatMessageBox";

    /** 消息分页拉取 分页条数*/
    private static final int MESSAGE_PAGE_SIZE = 20;

    /**
     * Guards the read-then-put sequence in both saveOrUpdateMessage overloads. Without it, two
     * threads could both miss an existing messageId and insert two rows, after which findUnique in
     * getMessageByMessageId would throw for that id.
     */
    private final Object msgLock = new Object();

    public ChatMessageBox(DBService service) {
        super(service, ChatMessage.class);
    }

    /**
     * Wraps a new instance with IMBox.createProxy and returns it typed as IBoxChatMessage.
     */
    public static IBoxChatMessage create(DBService service) {
        return createProxy(IBoxChatMessage.class, new ChatMessageBox(service));
    }

    /**
     * 新增或者更新消息
     * 根据自增主键id来决定是新增还是更新
     * @param message The entity
     */
    @Override
    public void saveOrUpdateMessage(ChatMessage message) {
        // A non-zero id means ObjectBox already assigned this row, so put overwrites it directly
        // without taking the lock or checking messageId.
        if (message.getId() != 0) {
            getBox().put(message);
        } else {
            synchronized (msgLock) {
                // With id 0 the row is matched by messageId instead. An empty or null messageId
                // yields null here, so such a message is always inserted as a new row.
                ChatMessage cacheMsg = getMessageByMessageId(message.getMessageId());
                if (cacheMsg == null) {
                    getBox().put(message);
                    IMLogger.i(TAG, "saveOrUpdateMessage, insert!"
                            + " Seq="+message.getSequence() + ", messageId="+message.getMessageId());
                } else {
                    // Copying the stored id onto the incoming object makes put overwrite the
                    // existing row rather than add a duplicate: an incoming message with id 0 and
                    // messageId m1 takes id 42 from the stored m1 row and replaces it.
                    message.setId(cacheMsg.getId());
                    getBox().put(message);
                    IMLogger.i(TAG, "saveOrUpdateMessage, update!"
                            + " Seq="+message.getSequence() + ", messageId="+message.getMessageId());
                }
            }
        }
    }

    /**
     * 将信息持久化到数据库中
     *
     * @param messages 传入的数据信息
     */
    @Override
    public void saveOrUpdateMessage(List<ChatMessage> messages) {
        // The whole batch runs under one lock hold, so each lookup sees rows put earlier in the
        // same loop. Two entries with the same new messageId therefore end as one row holding the
        // later entry's data.
        synchronized (msgLock) {
            for (ChatMessage message : messages) {
                if (message.getId() != 0) {
                    getBox().put(message);
                } else {
                    ChatMessage cacheMsg = getMessageByMessageId(message.getMessageId());
                    if (cacheMsg == null) {
                        getBox().put(message);
                        IMLogger.i(TAG, "saveOrUpdateMessage, insert!"
                                + " Seq="+message.getSequence() + ", messageId="+message.getMessageId());
                    } else {
                        message.setId(cacheMsg.getId());
                        getBox().put(message);
                        IMLogger.i(TAG, "saveOrUpdateMessage, update!"
                                + " Seq="+message.getSequence() + ", messageId="+message.getMessageId());
                    }
                }
            }
        }
    }

    /**
     * 本地消息记录(不包括本地消息)
     *
     * 查找会话中的最后一条消息记录，只包含缓存
     *
     */
    @Override
    public ChatMessage getMessageByChatIdToLast(String chatId) {
        // Newest non-selfHelp message of the chat by serverTime, or null when the chat has none.
        return getBox().query()
                .equal(ChatMessage_.chatId, chatId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(ChatMessage_.selfHelp, false)
                .orderDesc(ChatMessage_.serverTime)
                .build()
                .findFirst();
    }

    /**
     * 获取会话所有消息(不包括本地消息)
     *
     * @param chatId 会话ID
     * @return List<ChatMessage>
     */
    @Override
    public List<ChatMessage> getMessageByChatId(String chatId) {
        return getBox().query()
                .equal(ChatMessage_.chatId, chatId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(ChatMessage_.selfHelp, false)
                .order(ChatMessage_.serverTime)
                .build()
                .find();
    }

    /**
     * 获取会话中大于序列号之后的消息数
     *
     * @param chatId 会话ID
     * @return long
     */
    @Override
    public long getMessageCountAfterSequence(String chatId, long sequence, int[] hideTypes) {
        // Using greater than sequence - 1 makes the bound inclusive for whole numbers, so with
        // sequence 10 the count starts at sequence 10 itself. Rows whose contentType is in
        // hideTypes or that are flagged inVisible are not counted.
        return getBox().query()
                .equal(ChatMessage_.chatId, chatId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(ChatMessage_.selfHelp, false)
                .notIn(ChatMessage_.contentType, hideTypes)
                .notEqual(ChatMessage_.inVisible, true)
                .greater(ChatMessage_.sequence, sequence - 1)
                .build()
                .count();
    }

    /**
     * 获取会话中大于序列号之后的消息
     *
     * @param chatId 会话ID
     * @return List<ChatMessage>
     */
    @Override
    public List<ChatMessage> getMessageAfterSequence(String chatId, long sequence, int[] hideTypes) {
        // Same filter as getMessageCountAfterSequence, so for the same arguments the list size
        // equals that count. The list is ordered by serverTime, not by sequence.
        return getBox().query()
                .equal(ChatMessage_.chatId, chatId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(ChatMessage_.selfHelp, false)
                .notIn(ChatMessage_.contentType, hideTypes)
                .notEqual(ChatMessage_.inVisible, true)
                .greater(ChatMessage_.sequence, sequence - 1)
                .order(ChatMessage_.serverTime)
                .build()
                .find();
    }

    /**
     * 获取会话中小于序列号之前的消息
     *
     * @param chatId 会话ID
     * @return List<ChatMessage>
     */
    @Override
    public List<ChatMessage> getMessageBeforeSequence(String chatId, long sequence) {
        // Strictly below sequence, unlike the inclusive bounds of the after-sequence queries.
        // Hidden types and inVisible rows are not excluded here.
        return getBox().query()
                .equal(ChatMessage_.chatId, chatId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(ChatMessage_.selfHelp, false)
                .less(ChatMessage_.sequence, sequence)
                .order(ChatMessage_.serverTime)
                .build()
                .find();
    }

    /**
     * 获取最后的消息服务器时间
     *
     * @param chatId 会话ID
     * @param fromType 消息类型
     * @return long
     */
    @Override
    public long getMessageMaxTimeByChatId(String chatId, int fromType) {
        // Filters contentType by the fromType argument and applies no selfHelp condition. Null
        // serverTime values count as 0.
        return getBox().query()
                .equal(ChatMessage_.chatId, chatId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(ChatMessage_.contentType, fromType)
                .build()
                .property(ChatMessage_.serverTime)
                .nullValue(0L)
                .max();
    }

    /**
     * 查找会话小于指定序号之间未被读的消息
     *
     * @param chatId 会话ID
     * @return List<ChatMessage>
     */
    @Override
    public List<ChatMessage> getMessageFromAtMeUnreadBeforeSequence(String chatId, long sequence, int state) {
        // Keeps only messages flagged isRemindMe whose openState equals the given state, strictly
        // before sequence.
        return getBox().query()
                .equal(ChatMessage_.chatId, chatId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(ChatMessage_.selfHelp, false)
                .less(ChatMessage_.sequence, sequence)
                .equal(ChatMessage_.isRemindMe, true)
                .equal(ChatMessage_.openState, state)
                .order(ChatMessage_.serverTime)
                .build()
                .find();
    }

    /**
     * 查找会话大于等于指定时间之后未被读的消息
     *
     * @param chatId 会话ID
     * @return List<ChatMessage>
     */
    @Override
    public List<ChatMessage> getMessageFromAtMeUnreadAfterTime(String chatId, long time, int state) {
        // Using time - 1 makes the serverTime bound inclusive, so with time 1000 a message stamped
        // exactly 1000 is kept.
        return getBox().query()
                .equal(ChatMessage_.chatId, chatId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(ChatMessage_.selfHelp, false)
                .greater(ChatMessage_.serverTime, time - 1)
                .equal(ChatMessage_.isRemindMe, true)
                .equal(ChatMessage_.openState, state)
                .order(ChatMessage_.serverTime)
                .build()
                .find();
    }

    /**
     * 查找大于指定序号的第一条@
     *
     * @param chatId 会话ID
     * @return ChatMessage
     */
    @Override
    public ChatMessage getMessageFromAtMeUnreadFirstAfterSequence(String chatId, long sequence, int state) {
        // The sequence bound is inclusive. The first match is the earliest by serverTime, which
        // need not be the smallest sequence.
        return getBox().query()
                .equal(ChatMessage_.chatId, chatId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(ChatMessage_.selfHelp, false)
                .greater(ChatMessage_.sequence, sequence - 1)
                .equal(ChatMessage_.isRemindMe, true)
                .equal(ChatMessage_.openState, state)
                .order(ChatMessage_.serverTime)
                .build()
                .findFirst();
    }

    @Override
    public long getMessageCountFromAtMeUnreadAfterSequence(String chatId, long sequence,
            int state) {
        // Counts the same set that getMessageFromAtMeUnreadFirstAfterSequence picks its first
        // element from.
        return getBox().query()
                .equal(ChatMessage_.chatId, chatId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(ChatMessage_.selfHelp, false)
                .greater(ChatMessage_.sequence, sequence - 1)
                .equal(ChatMessage_.isRemindMe, true)
                .equal(ChatMessage_.openState, state)
                .order(ChatMessage_.serverTime)
                .build()
                .count();
    }

    /**
     * 根据消息发送状态获取消息
     *
     * @param type 消息状态
     *
     * @return 返回状态下的消息
     */
    @Override
    public List<ChatMessage> getMessageBySendStatus(int type) {
        // Matches sendState across all chats, oldest first.
        return getBox().query()
                .equal(ChatMessage_.sendState, type)
                .equal(ChatMessage_.selfHelp, false)
                .order(ChatMessage_.serverTime)
                .build()
                .find();
    }

    /**
     * 获取与聊天相关的最小序号
     * @param chatId 会话ID
     * @return ChatMessage
     */
    @Override
    public ChatMessage getMessageMinSequenceByChatId(String chatId) {
        // Returns the row with the smallest non-zero sequence among non-selfHelp rows whose
        // contentType is below 100. It returns the whole message, while
        // getMessageMinSequenceByFromChat returns only the number.
        return getBox().query()
                .equal(ChatMessage_.chatId, chatId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(ChatMessage_.selfHelp, false)
                .less(ChatMessage_.contentType, 100)
                .notEqual(ChatMessage_.sequence, 0)
                .notNull(ChatMessage_.sequence)
                .order(ChatMessage_.sequence)
                .build()
                .findFirst();
    }

    @Override
    public long getMessageMinSequenceByFromChat(String chatId) {
        // Uses the same conditions as getMessageMinSequenceByChatId but returns only the value.
        // The notEqual 0 condition keeps zero out of the minimum, so stored sequences 0, 5 and 7
        // yield 5.
        return getBox().query()
                .equal(ChatMessage_.chatId, chatId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(ChatMessage_.selfHelp, false)
                .less(ChatMessage_.contentType, 100)
                .notEqual(ChatMessage_.sequence, 0)
                .notNull(ChatMessage_.sequence)
                .build()
                .property(ChatMessage_.sequence)
                .nullValue(0L)
                .min();
    }

    /**
     * 根据Sequence查找消息
     * @param seq 序号
     * @return ChatMessage
     */
    @Override
    public ChatMessage getMessageBySequence(long seq) {
        // Looks across all chats. If several rows share seq, the one with the earliest serverTime
        // is returned.
        return getBox().query()
                .equal(ChatMessage_.sequence, seq)
                .equal(ChatMessage_.selfHelp, false)
                .order(ChatMessage_.serverTime)
                .build()
                .findFirst();
    }

    /**
     * 根据服务器返回的messageID，
     * 定位本地缓存的唯一消息对象
     *
     */
    @Override
    public ChatMessage getMessageByMessageId(String messageId) {
        // Null or empty ids return here before the query, which is why both save paths treat such
        // messages as new.
        if (TextUtils.isEmpty(messageId)) {
            IMLogger.e(TAG, "msgId is empty!");
            return null;
        }

        // findUnique throws when more than one non-selfHelp row shares the messageId. A selfHelp
        // row with the same id is ignored by this lookup.
        return getBox().query()
                .equal(ChatMessage_.messageId, messageId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(ChatMessage_.selfHelp, false)
                .build()
                .findUnique();
    }

    @Override
    public long getMessageMaxSequenceByFromChat(String chatId, long sequence) {
        // Returns the largest sequence strictly below the given one among rows with contentType
        // below 100. For example, stored sequences 3, 8 and 12 with sequence 12 give 8. Null
        // values count as 0.
        return getBox().query()
                .equal(ChatMessage_.chatId, chatId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(ChatMessage_.selfHelp, false)
                .less(ChatMessage_.contentType, 100)
                .less(ChatMessage_.sequence, sequence)
                .notNull(ChatMessage_.sequence)
                .build()
                .property(ChatMessage_.sequence)
                .nullValue(0L)
                .max();
    }

    @Override
    public List<ChatMessage> getMessageBetweenTime(String chatId, long minTime, long maxTime, int[] hideTypes) {
        // ObjectBox between includes both ends, so messages stamped exactly minTime or maxTime are
        // returned.
        return getBox().query()
                .equal(ChatMessage_.chatId, chatId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(ChatMessage_.selfHelp, false)
                .notIn(ChatMessage_.contentType, hideTypes)
                .notEqual(ChatMessage_.inVisible, true)
                .between(ChatMessage_.serverTime, minTime, maxTime)
                .order(ChatMessage_.serverTime)
                .build().find();
    }

    @Override
    public long getMessageCountBetweenTime(String chatId, long minTime, long maxTime, int[] hideTypes) {
        // Counts the same set that getMessageBetweenTime returns for these arguments.
        return getBox().query()
                .equal(ChatMessage_.chatId, chatId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(ChatMessage_.selfHelp, false)
                .notIn(ChatMessage_.contentType, hideTypes)
                .notEqual(ChatMessage_.inVisible, true)
                .between(ChatMessage_.serverTime, minTime, maxTime)
                .build().count();

    }

    @Override
    public List<ChatMessage> getMessagePageSizeAfterTime(String chatId, long time, int[] hideTypes) {
        // Returns messages strictly after time, oldest first, capped at the first
        // MESSAGE_PAGE_SIZE rows.
        return getBox().query().equal(ChatMessage_.chatId, chatId,
                QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(ChatMessage_.selfHelp, false)
                .notIn(ChatMessage_.contentType, hideTypes)
                .notEqual(ChatMessage_.inVisible, true)
                .greater(ChatMessage_.serverTime, time)
                .order(ChatMessage_.serverTime)
                .build().find(0, MESSAGE_PAGE_SIZE);
    }

    @Override
    public List<ChatMessage> getMessageLimitBeforeTime(String chatId, long time, int[] hideTypes) {
        return getMessageLimitBeforeTime(chatId, time, MESSAGE_PAGE_SIZE, hideTypes);
    }

    @Override
    public List<ChatMessage> getMessageLimitBeforeTime(String chatId, long time, long limit, int[] hideTypes) {
        // The query is built once so the same conditions serve both the count and the find.
        Query<ChatMessage> qb = getBox().query().equal(ChatMessage_.chatId, chatId,
                QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(ChatMessage_.selfHelp, false)
                .notIn(ChatMessage_.contentType, hideTypes)
                .notEqual(ChatMessage_.inVisible, true)
                .less(ChatMessage_.serverTime, time)
                .order(ChatMessage_.serverTime).build();

        // Takes the last limit rows of the ascending list, which are the newest ones before time,
        // still oldest first. With 50 matches and limit 20, offset is 30 and rows 30 to 49 come
        // back. With 15 matches, offset is -5, so limit shrinks to 15 and offset becomes 0.
        long offset = qb.count() - limit;
        if (offset < 0) {
            limit += offset;
            // Zero matches shrink limit to 0, so an empty list is returned without running find.
            if (limit <= 0) {
                return new ArrayList<>();
            }
            offset = 0;
        }

        return qb.find(offset, limit);
    }

    @Override
    public List<ChatMessage> getMessageLimit(String chatId, int[] hideTypes) {
        return getMessageLimit(chatId, MESSAGE_PAGE_SIZE, hideTypes);
    }

    @Override
    public List<ChatMessage> getMessageLimit(String chatId, long limit, int[] hideTypes) {
        Query<ChatMessage> qb = getBox().query().equal(ChatMessage_.chatId, chatId,
                QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(ChatMessage_.selfHelp, false)
                .notIn(ChatMessage_.contentType, hideTypes)
                .notEqual(ChatMessage_.inVisible, true)
                .order(ChatMessage_.serverTime).build();

        // Uses the same tail-window arithmetic as getMessageLimitBeforeTime without a time bound;
        // for example, 8 matches with limit 20 return all 8.
        long offset = qb.count() - limit;
        if (offset < 0) {
            limit +=  offset;
            if (limit <= 0) {
                // When nothing matches, this returns null rather than an empty list, so callers
                // must check for null.
                return null;
            }
            offset = 0;
        }

        return qb.find(offset, limit);
    }

    @Override
    public List<ChatMessage> getMessageByMsgIds(String[] messageIds) {
        // Not scoped to a chat. Message ids compare case-sensitively and no order is set.
        return getBox().query().equal(ChatMessage_.selfHelp, false)
                .in(ChatMessage_.messageId, messageIds,
                QueryBuilder.StringOrder.CASE_SENSITIVE).build().find();
    }

    /**
     * 删除记录
     *
     * @param entity The entity
     */
    @Override
    public void delete(ChatMessage entity) {
        getBox().remove(entity);
    }

    @Override
    public void delete(List<ChatMessage> messages) {
        getBox().remove(messages);
    }

    @Override
    public List<ChatMessage> getMessageByKey(String chatId, String keyWord, int[] hideMsgType) {
        // Searches only the content types listed in hideMsgType, and bodyString must contain
        // keyWord case-sensitively. Results come newest first.
        return getBox().query()
                .equal(ChatMessage_.chatId, chatId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(ChatMessage_.selfHelp, false)
                .in(ChatMessage_.contentType, hideMsgType)
                .notEqual(ChatMessage_.inVisible, true)
                .contains(ChatMessage_.bodyString, keyWord, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .orderDesc(ChatMessage_.serverTime)
                .filter(message ->
                        !message.isRecall() ||
                        (message.isFromMe() &&
                                !TextUtils.equals(Config.userSettings().getImUserId(), message.getRecallUserId())))
                .build()
                .find();
    }

    @Override
    public List<ChatMessage> getMessageByChatIdWithFromIdWithFromUserType(String chatId, String fromId,
            int fromUserType) {
        // Both fromId and fromUserType must match.
        return getBox().query()
                .equal(ChatMessage_.chatId, chatId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(ChatMessage_.selfHelp, false)
                .equal(ChatMessage_.fromId, fromId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(ChatMessage_.fromUserType, fromUserType)
                .order(ChatMessage_.serverTime)
                .build()
                .find();
    }

    @Override
    public List<ChatMessage> getMessageByChatIdNotWithFromIdWithFromUserType(String chatId, String fromId,
            int fromUserType) {
        // A row is kept only when both fromId and fromUserType differ, so a message matching
        // either one is dropped.
        return getBox().query()
                .equal(ChatMessage_.chatId, chatId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(ChatMessage_.selfHelp, false)
                .notEqual(ChatMessage_.fromId, fromId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .notEqual(ChatMessage_.fromUserType, fromUserType)
                .order(ChatMessage_.serverTime)
                .build()
                .find();
    }

    @Override
    public List<ChatMessage> getMessageBySelfHelpByChatId(String chatId) {
        // The only query here that returns selfHelp rows instead of excluding them.
        return getBox().query().equal(ChatMessage_.chatId, chatId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(ChatMessage_.selfHelp, true)
                .order(ChatMessage_.serverTime)
                .build().find();
    }

    @Override
    public ChatMessage getMessagePreviewByChat(String chatId, int[] hideTypes) {
        // Returns the newest visible message whose type is outside hideTypes, or null.
        return getBox().query().equal(ChatMessage_.chatId, chatId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(ChatMessage_.selfHelp, false)
                .notIn(ChatMessage_.contentType, hideTypes)
                .equal(ChatMessage_.inVisible, false)
                .orderDesc(ChatMessage_.serverTime)
                .build().findFirst();
    }

    @Override
    public void hideMessageByContentType(String chatId, int[] contentType) {
        // Includes selfHelp rows. Only rows still visible are loaded, so already hidden ones are
        // not rewritten.
        List<ChatMessage> messages = getBox().query().equal(ChatMessage_.chatId, chatId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .in(ChatMessage_.contentType, contentType)
                .equal(ChatMessage_.inVisible, false)
                .build().find();
        for (ChatMessage chatMessage : messages) {
            chatMessage.setInVisible(true);
        }
        // All changed rows go back in a single put of the list.
        getBox().put(messages);
    }

    @Override
    public String getName() {
        // A fixed name for this box that differs from TAG.
        return "_ChatMessageBox";
    }
}
