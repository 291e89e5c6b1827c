/*
 * Callbacks SocketWriter uses to report, by packet type, each send's completion or failure.
 */
package com.welrerio.im.core.net;

public interface PacketSendListener {
    void onSendComplete(int type);
    void onSentError(int type, Exception e);
}
