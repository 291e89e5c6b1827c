/*
 * Callbacks for connection state changes, successful connection and connection errors.
 */
package com.welrerio.im.core.listener;

public interface ConnectListener {

    void onConnectStateChang(int state);

    void onConnected();

    void onConnectError(Exception e);
}
