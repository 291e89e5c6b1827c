/*
 * Router-served hub between the client and chat handling. As an IMessageHandler it takes the
 * client's raw packets, and as an IChatMsgAnsyle it routes each message to the handler registered
 * for its content type; it is also Runnable. Factories supply its normal message handler, its
 * action dispatcher and its sync handler. Its listener turns Action and Deliver packets into
 * objects, hears connect acks, and is told of each message handled and of each that no handler
 * took.
 */
package com.welrerio.im.chat.protocol;

import cn.altavik.android.rudolph.IRouteService;

import com.welrerio.im.core.protocol.IClient;
import com.welrerio.im.core.protocol.IMessageHandler;
import com.welrerio.im.core.protocol.Packet;

/**
 * Parses the client's packets and hands each message to the handler of its content type.
 */
public interface IDispatcher extends IMessageHandler, IChatMsgAnsyle, Runnable, IRouteService {
    IDispatcher setListener(Listener listener);

    IClient getClient();

    IDispatcher setClient(IClient client);

    IDispatcher setNormalHandlerFactory(IChatMsgHandler.Factory normalHandlerFactory);

    IDispatcher setActionDispatcherFactory(IActionDispatcher.Factory actionDispatcherFactory);

    IDispatcher setSyncMessageHandlerFactory(ISyncMessageHandler.Factory syncMessageHandlerFactory);

    IDispatcher registerHandler(AbsMessageHandler handler);

    interface Listener {
        IAction deserializeAction(Packet.Action action);

        IMessage deserializeMessage(Packet.Deliver deliver);

        void onConnectAck(String imUserId, Packet.ConnAckCode connAckCode);

        void onMessage(IMessage message, boolean isSync);

        void onNotFound(IMessage message, boolean isSync);
    }
}
