/*
 * Works out which conversation id a message belongs to. Messages with from-user type 2 use their
 * customer-service group id, or their own chat id when that is empty. Other messages ask the
 * message service's getChatIdByMessage with type, sender and recipient. Transfers and a "system"
 * id switch to the recipient id, which is also written back onto the passed message.
 */
package com.welrerio.im.akc.db.protocol.utils;

import android.text.TextUtils;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;

/**
 * 生成 chatId
 *
 */

public class ChatIdUtils {

    public static String getChatId(MChatMessage mChatMessage) {
        //generate chat_id
        String chatId;
        int fromType = mChatMessage.getFromUserType();
        if (2 == fromType) {
            if (TextUtils.isEmpty(mChatMessage.getCsGroupId())) {
                chatId = mChatMessage.getChatId();
            } else {
                chatId = mChatMessage.getCsGroupId();
            }
        } else {
            chatId = DBServiceRouter.get().getMessageService().getChatIdByMessage(
                    mChatMessage.getMsgType(), mChatMessage.getFromId(), mChatMessage.getTo());
        }
        if (mChatMessage.getContentType() == ContentType.TYPE_CUSTOMER_SERVICE_TRANSFER
                || "system".equalsIgnoreCase(chatId)) {
            chatId = mChatMessage.getToId();
            mChatMessage.setChatId(chatId);
            mChatMessage.setCsGroupId(chatId);
        }
        // If every route above produced an empty id, the message's own stored chat id is returned
        // instead.
        return TextUtils.isEmpty(chatId) ? mChatMessage.getChatId() : chatId;
    }

}
