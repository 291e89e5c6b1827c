package com.welrerio.im.core.protocol;

/**
 * Takes the packets the reader reads and handles them.
 */
public interface IMessageHandler {
    void add(int type, byte[] bytes);

    void start();

    void close();

    interface Factory {
        IMessageHandler create(IClient client);
    }
}
