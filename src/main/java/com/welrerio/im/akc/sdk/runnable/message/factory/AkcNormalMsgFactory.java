/*
 * Supplies the chat-message handler router and serves as its callback for normal messages.
 * Waiting-queue notices get a stable message id per chat, customer-service transfer messages are
 * rewritten before storage, and messages are saved through the message service before handling and
 * after each submit acknowledgement. Sequence tracking reads and writes one user setting
 * regardless of chat.
 */
package com.welrerio.im.akc.sdk.runnable.message.factory;

import android.text.TextUtils;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.body.TransferCustomerServiceBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.util.AKUserSettings;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMBus;
import com.welrerio.im.chat.protocol.IChatMsgHandler;
import com.welrerio.im.chat.protocol.IDispatcher;
import com.welrerio.im.chat.protocol.IMessage;
import com.welrerio.im.chat.protocol.router.IMChatMsgHandlerRouter;

public class AkcNormalMsgFactory implements IChatMsgHandler.Factory, IChatMsgHandler.Callback {

    private static final String TAG = "AkcNormalMsgFactory";

    @Override
    public IChatMsgHandler create(IDispatcher dispatcher) {
        return IMChatMsgHandlerRouter.newInstance().init(dispatcher).setCallback(this);
    }

    @Override
    public boolean ignoreDeliver(IMessage message) {
        MChatMessage _MChatMessage = (MChatMessage) message;

        // Both paths return false, since handWaitingMsg always returns false; waiting messages
        // only gain side effects here and delivery is never ignored.
        if (_MChatMessage.getContentType() == ContentType.TYPE_CUSTOMER_SERVICE_WAIT) {
            return handWaitingMsg(_MChatMessage);
        }

        return false;
    }

    private boolean handWaitingMsg(MChatMessage MChatMessage) {
        String chatId = MChatMessage.getChatId();
        // The first waiting message's id is kept per chat and later waiting messages in that chat
        // take it over, e.g. first message A stores id A, then message B is saved with id A.
        String messageId = AKUserSettings.get().getUserWaitGroupMsgId(chatId);
        // The hide runs before the save below, so it covers rows already stored for this chat, not
        // the message saved by this call.
        DBServiceRouter.get().getMessageService().hideMessageByContentType(chatId, 401);
        // 为空，表示 第一次加入等待组
        if (TextUtils.isEmpty(messageId)) {
            AKUserSettings.get().setUserWaitGroupMsgId(chatId, MChatMessage.getMessageId());
        } else {
            MChatMessage.setMessageId(messageId);
        }
        DBServiceRouter.get().getMessageService().saveOrUpdateMessage(MChatMessage);
        IMBus.get().post(MChatMessage);
        return false;
    }

    @Override
    public void handlerMessageBefore(IMessage message) {
        MChatMessage _MChatMessage = (MChatMessage) message;
        if (_MChatMessage.getContentType() == ContentType.TYPE_SYS_TRANSFER_CUSTOMER_SERVICE) {
            IMLogger.d(TAG, "handlerMessageBefore,contentType:" + 403);
            try {
                TransferCustomerServiceBody body = _MChatMessage.getBodyOf(TransferCustomerServiceBody.class);
                // A missing body returns early, which also skips the save at the end of this
                // method.
                if (body == null) {
                    return;
                }
                _MChatMessage.setChatId(body.to);
                _MChatMessage.setContent(body.getContent());
                _MChatMessage.setFromId(body.fromGroup);
                // Unlike AkcMsgHandlerFactory.onMessage, the parsed body is written back to the
                // message too.
                _MChatMessage.setBody(body);
            } catch (Exception e) {
                // After a failure the save below still runs, with whatever fields were already
                // rewritten.
                IMLogger.e(TAG, "convertChatId", e);
            }
        }

        DBServiceRouter.get().getMessageService().saveOrUpdateMessage(_MChatMessage);
    }

    @Override
    public void onSubmitAckSuccess(IMessage message) {
        MChatMessage _MChatMessage = (MChatMessage) message;
        DBServiceRouter.get().getMessageService().saveOrUpdateMessage(_MChatMessage);
    }

    @Override
    public void onSubmitAckFailed(IMessage message) {
        MChatMessage _MChatMessage = (MChatMessage) message;
        DBServiceRouter.get().getMessageService().saveOrUpdateMessage(_MChatMessage);
    }

    @Override
    public long getMaxSequence(IMessage message, String chatId) {
        // Both message and chatId are ignored; every chat shares one stored maximum.
        return Config.userSettings().getMaxSequence();
    }

    @Override
    public void saveMaxSequence(String chatId, long lastSequence, long maxSequence) {
        Config.userSettings().saveMaxSequence(lastSequence, maxSequence);
    }

    @Override
    public String getMessageKey(String chatId, long sequence) {
        // The key is just the sequence, so chat "a" at sequence 42 and chat "b" at sequence 42
        // both yield "42".
        return String.valueOf(sequence);
    }
}
