/*
 * Opens the current user's IM database and makes the DAO helpers for conversations and chat
 * messages. It also removes customer-support conversations and messages once per user. init must
 * run before any other method, because it creates both helpers.
 */
package com.welrerio.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.welrerio.common.App;
import com.welrerio.im.db.dao.DaoMaster;
import com.welrerio.im.db.dao.DaoSession;
import com.welrerio.im.entity.ChatMessage;
import com.welrerio.im.entity.Conversation;

import java.util.List;

/**
 * 数据库初始化管理类
 */
public class IMDBManager {

    private DaoSession daoSession;
    private DaoMaster.DevOpenHelper devOpenHelper;
    private ConversationDaoHelper conversationDaoHelper;
    private ChatMessageDaoHelper chatMessageDaoHelper;

    public IMDBManager() {

    }

    public void init(Context context) {
        // There is one database file per user id, so each user's messages are kept apart.
        String dbName = "im_" + App.getInstance().getUserId() + ".db";
        devOpenHelper = new DaoMaster.DevOpenHelper(context, dbName);
        SQLiteDatabase db = devOpenHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
        conversationDaoHelper = new ConversationDaoHelper(daoSession.getConversationDao());
        chatMessageDaoHelper = new ChatMessageDaoHelper(daoSession.getChatMessageDao());

        // Opening a writable database through IMOpenHelper runs that helper's create and upgrade
        // callbacks on the same file. The session it builds is dropped, and the helper is closed
        // at once.
        IMOpenHelper imOpenHelper = new IMOpenHelper(context, dbName, null);
        new DaoMaster(imOpenHelper.getWritableDb()).newSession();
        imOpenHelper.close();

        checkCleanCustomerSupportMessage();
    }

    public void close() {
        // The null check lets close be called before init without failing.
        if (null != devOpenHelper) {
            devOpenHelper.close();
        }
    }

    /**
     * 清除客服相关消息
     */
    public void cleanCustomerSupportMessages() {
        List<Conversation> conversations = conversationDaoHelper.queryCustomerSupportConversation();
        if (conversations != null && !conversations.isEmpty()) {
            for (Conversation conversation : conversations) {
                // Only conversations with a chatId have their linked messages deleted first. The
                // conversation rows themselves are deleted afterwards in one batch.
                if (!TextUtils.isEmpty(conversation.chatId)) {
                    List<ChatMessage> chatMessageList = conversation.getMessages();
                    chatMessageDaoHelper.deleteMessages(chatMessageList);
                }
            }
            conversationDaoHelper.deleteConversations(conversations);
        }

        // This second pass deletes any remaining messages tagged SQ or SH, including ones no
        // longer attached to a deleted conversation.
        List<ChatMessage> chatMessageList = chatMessageDaoHelper.queryAllCustomerSupportMessages();
        if (chatMessageList != null && !chatMessageList.isEmpty()) {
            chatMessageDaoHelper.deleteMessages(chatMessageList);
        }
    }

    public void checkCleanCustomerSupportMessage() {
        String shouldCleanCustomerSupportMessage = "should_clean_customer_support_message_2_" + App.getInstance().getUserId();
        // The flag is stored per user and defaults to true, so the cleanup runs on the first init
        // for each user. It is then set to false and does not run again.
        if (App.getInstance().getBoolean(shouldCleanCustomerSupportMessage, true)) {
            cleanCustomerSupportMessages();
            App.getInstance().putBoolean(shouldCleanCustomerSupportMessage, false);
        }
    }

}
