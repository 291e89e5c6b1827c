/*
 * Wraps the greenDAO ChatMessageDao with the chat-message reads and writes the app needs: paged
 * loads per chat, lookups by message number, read-state and nickname updates, and bulk deletes.
 * All calls go through the one DAO passed to the constructor, so the helper shares that DAO's
 * session. Some methods set fields on the entities in memory before writing them back in one
 * transaction.
 */
package com.welrerio.im.db;

import android.util.Log;

import com.welrerio.im.db.dao.ChatMessageDao;
import com.welrerio.im.entity.ChatMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class ChatMessageDaoHelper {
    /**
     * Row count returned by each call to queryChatMessage.
     */
    private final static int PageSize = 20;
    private ChatMessageDao chatMessageDao;

    public ChatMessageDaoHelper(ChatMessageDao chatMessageDao) {
        this.chatMessageDao = chatMessageDao;
    }

    private ChatMessageDao getChatMessageDao() {
        return chatMessageDao;
    }

    public void insertOrReplace(ChatMessage message) {
        getChatMessageDao().insertOrReplace(message);
    }

    public void insertOrReplace(List<ChatMessage> messages) {
        getChatMessageDao().insertOrReplaceInTx(messages);
    }

    /**
     * startIndex is a row offset, not a page number, and no sort order is set, so rows come back
     * in whatever order SQLite returns them.
     */
    public List<ChatMessage> queryChatMessage(String chatId, int startIndex) {
        QueryBuilder<ChatMessage> qb = chatMessageDao.queryBuilder();
        List<ChatMessage> list = qb.where(ChatMessageDao.Properties.ChatId.eq(chatId))
                .limit(PageSize)
                .offset(startIndex)
                .build().list();
        return list;
    }

    /**
     * Built on getMessageByNo, so it throws rather than returning true if several rows share the
     * same msgNo.
     */
    public boolean isExist(String msgNo) {
        return getMessageByNo(msgNo) != null;
    }

    public void updateMessage(ChatMessage message) {
        // A failed update is only logged, so callers cannot tell whether the row changed.
        try {
            chatMessageDao.update(message);
        } catch (Exception e) {
            Log.e("ChatMessageDaoHelper", "updateMessage   Exception== " + e.getMessage());
        }
    }

    public void deleteMessage(ChatMessage msg) {
        chatMessageDao.delete(msg);
    }

    /**
     * Marks every given message as read (readState 1) in memory, then writes them all in one
     * transaction; after this they no longer match getUnreadMessagesByChatId.
     */
    public void updateReadState(List<ChatMessage> msgList) {
        for (ChatMessage msg : msgList) {
            msg.readState = 1;
        }
        chatMessageDao.updateInTx(msgList);
    }

    public List<ChatMessage> getUnreadMessagesByChatId(String chatId) {
        List<ChatMessage> list = getChatMessageDao().queryBuilder()
                .where(ChatMessageDao.Properties.ChatId.eq(chatId), ChatMessageDao.Properties.ReadState.notEq(1))
                .list();
        return list;
    }

    /**
     * @param msgList  需要修改的 消息内容
     * @param userName 更新的昵称
     */
    public void updateNickName(List<ChatMessage> msgList, String userName) {
        for (ChatMessage msg : msgList) {
            msg.fromName = userName;
        }
        // Uses insertOrReplace rather than update, so a message that has no row yet is inserted
        // with the new name.
        chatMessageDao.insertOrReplaceInTx(msgList);
    }

    public ChatMessage getMessageByNo(String msgNo) {
        // unique() returns null when no row matches and throws if more than one does.
        return chatMessageDao.queryBuilder().where(ChatMessageDao.Properties.MsgNo.eq(msgNo)).unique();
    }

    public void deleteMessages(List<ChatMessage> messages) {
        try {
            // A null or empty list is skipped, and any failure is printed rather than thrown.
            if (messages != null && !messages.isEmpty()) {
                chatMessageDao.deleteInTx(messages);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<ChatMessage> getAllMessageByRoomJid(String roomJid) {
        return chatMessageDao.queryBuilder().where(ChatMessageDao.Properties.ChatId.eq(roomJid)).list();
    }

    public List<ChatMessage> getAllUnreadRemindMeMessageByRoomJid(String roomJid) {
        // The database filter only narrows the set to AudioReadState 0 in this room;
        // isUnreadRemindMe then decides each message. Returns null, not an empty list, when the
        // query finds nothing.
        List<ChatMessage> list = chatMessageDao.queryBuilder().where(ChatMessageDao.Properties.AudioReadState.eq(0), ChatMessageDao.Properties.ChatId.eq(roomJid)).list();
        if (list != null && !list.isEmpty()) {
            List<ChatMessage> chatMessageList = new ArrayList<>(list.size());
            for (ChatMessage chatMessage : list) {
                if (chatMessage.isUnreadRemindMe()) {
                    chatMessageList.add(chatMessage);
                }
            }
            return chatMessageList;
        }
        return null;
    }

    public List<ChatMessage> queryAllCustomerSupportMessages() {
        List<ChatMessage> list = chatMessageDao.queryBuilder()
                .whereOr(
                        ChatMessageDao.Properties.SeatTypeId.eq("SQ"),
                        ChatMessageDao.Properties.SeatTypeId.eq("SH")
                ).list();
        return list;
    }

    /**
     * startIndex counts pages back from the newest rows. With count 50, startIndex 1 and pageSize
     * 20, the offset is 30 and rows 30 to 49 by ChatTime are returned. With startIndex 3, 60 is
     * not below 50, so the offset is 0 and the first 20 rows are returned.
     */
    public List<ChatMessage> queryMessages(String chatId, int startIndex, int pageSize) {
        QueryBuilder<ChatMessage> qb = chatMessageDao.queryBuilder()
                .where(ChatMessageDao.Properties.ChatId.eq(chatId));

        long count = qb.count();
        int offset = 0;
        if (count > (startIndex * pageSize)) {
            offset = (int) (count - startIndex * pageSize);
        }
        return qb.offset(offset)
                .limit(pageSize)
                .orderAsc(ChatMessageDao.Properties.ChatTime)
                .list();
    }
}
