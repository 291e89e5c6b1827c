/*
 * Exposes the conversation store held by a DBService through IDBConversationService. Each read
 * goes through getBoxConversation and turns entities into MConversation models with Convert. Each
 * write turns models back into entities first. Reads can filter by message type 1 or 0, or by user
 * type 2. Null or empty input to the save methods and to deleteConversation returns without
 * touching the store, while an empty id passed to deleteConversationById throws.
 */
package com.welrerio.im.akc.db.routing;

import android.text.TextUtils;

import com.welrerio.im.akc.db.DBService;
import com.welrerio.im.akc.db.entity.Conversation;
import com.welrerio.im.akc.db.entity.Convert;
import com.welrerio.im.akc.db.protocol.IDBConversationService;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.basic.protocol.IMLogger;

import java.util.List;

public class DBConversationImpl implements IDBConversationService {

    /**
     * Set once by the constructor and used by every method.
     */
    DBService dbService;

    public DBConversationImpl(DBService dbService) {
        this.dbService = dbService;
    }

    @Override
    public List<MConversation> getConversations() {
        return Convert.convertMConversation(dbService.getBoxConversation().getConversations());
    }

    @Override
    public List<MConversation> getGroupConversations() {
        return Convert.convertMConversation(dbService.getBoxConversation().getConversationsByMsgType(1));
    }

    @Override
    public List<MConversation> getSingleConversations() {
        return Convert.convertMConversation(dbService.getBoxConversation().getConversationsByMsgType(0));
    }

    @Override
    public List<MConversation> getCSConversations() {
        return Convert.convertMConversation(dbService.getBoxConversation().getConversationsByUserType(2));
    }

    @Override
    public void deleteConversationById(String chatId) {
        // TextUtils.isEmpty rejects both null and "", so the lookup below only runs with a
        // non-empty id.
        if (TextUtils.isEmpty(chatId)) {
            throw new IllegalArgumentException("chat id is null");
        }
        // The stored entity is fetched by chat id, and that fetched entity is what gets deleted.
        Conversation conversation = dbService.getBoxConversation().getConversationByChatId(chatId);
        dbService.getBoxConversation().delete(conversation);
    }

    @Override
    public void deleteConversation(MConversation mConversation) {
        if (mConversation == null) {
            return;
        }
        dbService.getBoxConversation().delete(Convert.convertConversation(mConversation));
    }

    @Override
    public void saveConversation(MConversation conversation) {

        if (conversation == null) {
            return;
        }
        dbService.getBoxConversation().saveOrUpdateConversation(Convert.convertConversation(conversation));
    }

    @Override
    public void saveConversation(List<MConversation> conversations) {
        if (conversations == null || conversations.isEmpty()) {
            return;
        }
        // The whole list is converted and handed to the store in a single call rather than saved
        // one item at a time.
        dbService.getBoxConversation().saveOrUpdateConversation(Convert.convertConversation(conversations));
    }

    private static final String TAG = "DBConversationImpl";

    @Override
    public MConversation getConversationByChatId(String chatId) {
        // Each lookup is logged at debug level with the requested id before the store is queried.
        IMLogger.d( TAG, "getConversationByChatId，chatId：" + chatId);
        return Convert.convertMConversation(dbService.getBoxConversation().getConversationByChatId(chatId));
    }



}
