package com.welrerio.im.chat.protocol;

import com.welrerio.im.core.protocol.Packet;

import java.util.concurrent.ExecutorService;

/**
 * Handles the offline messages that the server syncs after connecting.
 */
public interface ISyncMessageHandler extends Runnable {
    void start(ExecutorService executor);

    void addSync(Packet.Sync sync);

    void cfm();

    void close();

    void setHandler(IChatMsgAnsyle handler);

    interface Factory {
        ISyncMessageHandler create(IDispatcher dispatcher);
    }
}
