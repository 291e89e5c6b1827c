/*
 * Callbacks SocketReader uses to hand over each framed packet or a read failure.
 */
package com.welrerio.im.core.net;

public interface PacketReadListener {
    void onReceived(PackData data);
    void onReceivedError(Exception e);
}
