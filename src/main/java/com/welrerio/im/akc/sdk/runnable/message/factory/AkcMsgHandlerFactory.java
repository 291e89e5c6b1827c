/*
 * Wires the incoming-message pipeline for a client and acts as its listener. create assembles a
 * dispatcher router with three message handlers and the sub-factories for normal chat messages,
 * actions and sync messages, and registers this object as the listener. The router then calls back
 * here to deserialize packets into actions and messages, to report the connect acknowledgement,
 * and to pass messages through onMessage or onNotFound.
 */
package com.welrerio.im.akc.sdk.runnable.message.factory;

import android.text.TextUtils;

import com.welrerio.im.akc.db.protocol.action.ActionFactory;
import com.welrerio.im.akc.db.protocol.annotations.ContentType;
import com.welrerio.im.akc.db.protocol.message.MessageFactory;
import com.welrerio.im.akc.db.protocol.message.body.TransferCustomerServiceBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.sdk.IMService;
import com.welrerio.im.akc.sdk.runnable.message.handler.IMAssistantHandler;
import com.welrerio.im.akc.sdk.runnable.message.handler.IMNormalHandler;
import com.welrerio.im.akc.sdk.runnable.message.handler.IMSystemHandler;
import com.welrerio.im.akc.util.Config;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.basic.protocol.router.IMBus;
import com.welrerio.im.chat.protocol.IAction;
import com.welrerio.im.chat.protocol.IDispatcher;
import com.welrerio.im.chat.protocol.IMessage;
import com.welrerio.im.chat.protocol.router.IMDispatcherRouter;
import com.welrerio.im.core.protocol.IClient;
import com.welrerio.im.core.protocol.IMessageHandler;
import com.welrerio.im.core.protocol.Packet;

public class AkcMsgHandlerFactory implements IMessageHandler.Factory, IDispatcher.Listener {

    private static final String TAG = "AkcMsgHandlerFactory";

    @Override
    public IMessageHandler create(IClient client) {
        // Each call returns a fresh router with new handler and sub-factory instances, so no
        // handler state is shared between routers made by separate calls.
        return IMDispatcherRouter
                .newInstance()
                .setClient(client)
                .setListener(this)
                .registerHandler(new IMAssistantHandler())
                .registerHandler(new IMNormalHandler())
                .registerHandler(new IMSystemHandler())
                .setNormalHandlerFactory(new AkcNormalMsgFactory())
                .setActionDispatcherFactory(new AkcActionDispatcherFactory())
                .setSyncMessageHandlerFactory(new AkSyncMessageHandlerFactory());
    }

    @Override
    public IAction deserializeAction(Packet.Action action) {
        return ActionFactory.get().deserializeAction(action);
    }

    @Override
    public IMessage deserializeMessage(Packet.Deliver deliver) {
        return MessageFactory.deserializeMessage(deliver);
    }

    @Override
    public void onConnectAck(String imUserId, Packet.ConnAckCode connAckCode) {
        IMLogger.i(TAG, "onConnectAck, imUserId:" + imUserId + ",connAckCode:" + connAckCode);
        // The id is stored only when non-empty, so an empty or null id keeps whatever id was saved
        // before.
        if (!TextUtils.isEmpty(imUserId)) {
            Config.userSettings().setImUserId(imUserId);
        }
        // The switch only logs; codes other than the two listed fall to default and do nothing.
        switch (connAckCode) {
            case ACCEPTED:
                IMLogger.e(TAG, "onConnectAck,ACCEPTED");
                break;
            case LOCAL_DATA_NEED_SYNC:
                IMLogger.e(TAG, "onConnectAck,LOCAL_DATA_NEED_SYNC,客户端本地数据需同步");
                break;
            default:
                break;
        }
    }

    @Override
    public void onMessage(IMessage message, boolean isSync) {
        // The cast assumes every message here is an MChatMessage; any other IMessage type throws
        // ClassCastException.
        MChatMessage msg = (MChatMessage) message;
        IMLogger.d(TAG, "onMessage, isSync:" + isSync + ",  " + msg.toString());
        // For customer-service transfer messages, the chat id, content and sender are rewritten
        // from the body, on the passed object itself.
        if (msg.getContentType() == ContentType.TYPE_SYS_TRANSFER_CUSTOMER_SERVICE) {
            IMLogger.d(TAG, "convertChatId,contentType:" + 403);
            try {
                TransferCustomerServiceBody body = msg.getBodyOf(TransferCustomerServiceBody.class);
                // A missing body leaves the message unchanged.
                if (body == null) {
                    return;
                }
                msg.setChatId(body.to);
                msg.setContent(body.getContent());
                msg.setFromId(body.fromGroup);
            } catch (Exception e) {
                // Errors are logged and swallowed; setters that ran before the failure keep their
                // values, so the message can end up only partly rewritten.
                IMLogger.e(TAG, "convertChatId", e);
            }
        }
    }

    @Override
    public void onNotFound(IMessage message, boolean isSync) {
        IMLogger.d(TAG, "onNotFound, isSync:" + isSync + ",  " + message.toString());
        // Only real-time messages are handled; sync messages are just logged.
        if (!isSync) {
            try {
                IMService.get().getConversationService().updateConversationByMessage((MChatMessage) message);
                IMLogger.d(TAG, "handlerMessageSync, success");
            } catch (Exception e) {
                IMLogger.e(TAG, "handlerMessageSync, failed:" + e.getMessage());
            } finally {
                // Posting sits in finally, so the message reaches IMBus subscribers even when the
                // conversation update throws.
                IMBus.get().post(message);
            }
        }
    }
}
