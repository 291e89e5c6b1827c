/*
 * Callbacks delivering a decoded protobuf message with its packet head type, or a failure for that
 * type.
 */
package com.welrerio.im.core.listener;

import com.welrerio.im.core.kfproto.Packet;
import com.google.protobuf.GeneratedMessageLite;

public interface MessageListener {

    void onMessageReceived(Packet.HeadType type, GeneratedMessageLite msg);

    void onMessageError(Packet.HeadType type, Exception e);
}
