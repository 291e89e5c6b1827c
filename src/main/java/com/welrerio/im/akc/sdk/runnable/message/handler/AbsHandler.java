/*
 * Base for the registered message handlers, giving shared behaviour for event posting,
 * conversation updates and message storage. Sync messages are still stored but are neither posted
 * nor used to update conversations.
 */
package com.welrerio.im.akc.sdk.runnable.message.handler;

import com.welrerio.im.akc.db.protocol.DBServiceRouter;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.db.protocol.model.MConversation;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.basic.protocol.router.IMBus;
import com.welrerio.im.chat.protocol.AbsMessageHandler;
import com.welrerio.im.chat.protocol.IMessage;

public abstract class AbsHandler extends AbsMessageHandler {

    @Override
    public void notifyReceivedMessage(IMessage msg, boolean isSync) {
        if (!isSync) {
            // The cast requires an MChatMessage; any other IMessage type throws
            // ClassCastException.
            MChatMessage _MChatMessage = (MChatMessage) msg;
            IMBus.get().post(_MChatMessage);
        }
    }

    @Override
    public void updateConversation(IMessage message, boolean isSync) {
        if (!isSync) {
            MChatMessage _MChatMessage = (MChatMessage) message;
            // The lookup goes through IMService while the save goes through the database router; a
            // null result skips the save.
            MConversation conversation = IMService.get().getConversationService().getConversationByMessage(_MChatMessage);
            if (conversation != null) {
                DBServiceRouter.get().getConversationService().saveConversation(conversation);
            }
        }
    }

    @Override
    public void saveOrUpdateMessage(IMessage message, boolean isSync) {
        MChatMessage chatMessage = (MChatMessage) message;
        DBServiceRouter.get().getMessageService().saveOrUpdateMessage(chatMessage);
    }
}
