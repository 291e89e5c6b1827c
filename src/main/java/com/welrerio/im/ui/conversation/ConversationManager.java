/*
 * A singleton over the database conversation service that adds filtering, lazy creation and soft
 * deletion. getConversationByMessage creates and saves a missing conversation, then posts
 * ACTION_CONVERSATION_ADD on IMBus, and the conversation list reloads when it receives that event.
 * getPreview turns a message into the one-line text shown for it.
 */
package com.welrerio.im.ui.conversation;

import android.text.TextUtils;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.event.MessageEvent;
import com.welrerio.im.akc.db.protocol.message.body.AudioBody;
import com.welrerio.im.akc.db.protocol.message.body.GoodsBody;
import com.welrerio.im.akc.db.protocol.message.body.IBody;
import com.welrerio.im.akc.db.protocol.message.body.ImageBody;
import com.welrerio.im.akc.db.protocol.message.body.OrderBody;
import com.welrerio.im.akc.db.protocol.message.body.SatisfactionOptionBody;
import com.welrerio.im.akc.db.protocol.message.body.TextBody;
import com.welrerio.im.akc.db.protocol.message.body.TransferCustomerServiceBody;
import com.welrerio.im.akc.db.protocol.message.body.VideoBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.basic.protocol.router.IMBus;

import java.util.ArrayList;
import java.util.List;

public class ConversationManager {

    private ConversationManager() {
    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance. The second check inside the lock stops two threads from each creating one.
     */
    public static ConversationManager getInstance() {
        if (INSTANCE == null) {
            synchronized (ConversationManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ConversationManager();
                }
            }
        }
        return INSTANCE;
    }

    private static volatile ConversationManager INSTANCE;

    /**
     * Drops conversations whose preview ends with the dissolved-group notice. After a removal the
     * index steps back so that the element which slid into that slot is also checked: removing
     * index 1 of [A,B,C] leaves C at index 1, and without i-- it would be skipped. A null result
     * from the service becomes a new empty list.
     */
    public List<MConversation> getGroupConversations() {
        List<MConversation> list = DBServiceRouter.get().getConversationService().getGroupConversations();
        if (list == null) {
            return new ArrayList<MConversation>();
        }

        for (int i = 0; i < list.size(); i++) {
            MConversation conversation = list.get(i);
            if (conversation.getPreview() != null && conversation.getPreview().endsWith("已被解散")) {
                list.remove(i);
                i--;
            }
        }

        return list;
    }

    public List<MConversation> getAllConversations() {
        List<MConversation> list = DBServiceRouter.get().getConversationService().getConversations();
        if (list == null) {
            return new ArrayList<MConversation>();
        }

        return list;
    }

    public MConversation getConversation(String key) {
        return DBServiceRouter.get().getConversationService().getConversationByChatId(key);
    }

    public MConversation getConversationByMessage(MChatMessage message) {
        // Returns null for a null message, or for one with an empty chat id, without touching the
        // database.
        if (message == null) {
            return null;
        }

        String chatId = message.getChatId();
        if (TextUtils.isEmpty(chatId)) {
            return null;
        }

        MConversation conversation = DBServiceRouter.get().getConversationService().getConversationByChatId(chatId);
        // The new conversation is saved before the add event is posted, so listeners that reload
        // from the database already see it.
        if (conversation == null) {
            conversation = MConversation.from(message);

            addConversation(conversation);

            IMBus.get().post(MessageEvent.create(MessageEvent.ACTION_CONVERSATION_ADD, MessageEvent.SUCCESS, conversation));
        }

        return conversation;
    }

    public void addConversation(MConversation conversation) {
        DBServiceRouter.get().getConversationService().saveConversation(conversation);
    }

    public void removeConversation(MConversation conversation) {
        // Soft delete: the record is kept with its deleted flag set and is saved again.
        conversation.setDeleted(true);
        DBServiceRouter.get().getConversationService().saveConversation(conversation);
    }

    public void readUnreadAltMessage(MConversation conversation) {
        // Lowers the unread reminder count by one and saves the conversation.
        conversation.addUnReadRemindCount(-1);
        DBServiceRouter.get().getConversationService().saveConversation(conversation);
    }

    public String getPreview(MChatMessage message) {
        // Recalled messages keep their stored preview. For other messages the body class is picked
        // from the content type and its description is used; unlisted types and a null body give
        // an empty string.
        if (message.isRecall()) {
            return message.getPreview();
        }

        IBody body = null;
        switch (message.getContentType()) {
            case ContentType.TYPE_TEXT:
                body = message.getBodyOf(TextBody.class);
                break;
            case ContentType.TYPE_IMAGE:
                body = message.getBodyOf(ImageBody.class);
                break;
            case ContentType.TYPE_AUDIO:
                body = message.getBodyOf(AudioBody.class);
                break;
            case ContentType.TYPE_VIDEO:
                body = message.getBodyOf(VideoBody.class);
                break;
            case ContentType.TYPE_GOODS:
                body = message.getBodyOf(GoodsBody.class);
                break;
            case ContentType.TYPE_ORDER:
                body = message.getBodyOf(OrderBody.class);
                break;
            case ContentType.TYPE_CUSTOMER_SERVICE_SATISFACTION:
                body = message.getBodyOf(SatisfactionOptionBody.class);
                break;
            case ContentType.TYPE_SYS_TRANSFER_CUSTOMER_SERVICE:
                body = message.getBodyOf(TransferCustomerServiceBody.class);
                break;
            default:
                break;
        }

        return body != null ? body.getDescription() : "";
    }

}
