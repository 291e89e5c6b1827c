/*
 * Supplies the handler for synced messages: each create call builds a new SyncMessage bound to the
 * client that the given dispatcher holds.
 */
package com.welrerio.im.akc.sdk.runnable.message.factory;

import com.welrerio.im.akc.sdk.runnable.message.SyncMessage;
import com.welrerio.im.chat.protocol.IDispatcher;
import com.welrerio.im.chat.protocol.ISyncMessageHandler;

class AkSyncMessageHandlerFactory implements ISyncMessageHandler.Factory {
    @Override
    public ISyncMessageHandler create(IDispatcher dispatcher) {
        return new SyncMessage(dispatcher.getClient());
    }
}
