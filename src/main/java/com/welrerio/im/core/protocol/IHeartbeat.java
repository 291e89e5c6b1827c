/*
 * Pinger that init binds to a client and that start and exit run and stop. It pings at a settable
 * interval and reports each ping through the callback.
 */
package com.welrerio.im.core.protocol;

/**
 * Pings the server while the client is ready.
 */
public interface IHeartbeat {
    IHeartbeat init(IClient client);

    IClient getClient();

    void start();

    void exit();

    String getTag();

    IHeartbeat setTag(String tag);

    IHeartbeat setCallback(OnSendMessageCallback callback);

    IHeartbeat setInterval(int interval);

    int getInterval();

    interface Factory {
        IHeartbeat create();
    }
}
