package com.welrerio.im.core.protocol;

import com.welrerio.im.basic.protocol.IMException;
import com.google.protobuf.GeneratedMessageLite;

/**
 * Outcome of a sent packet: the server's ack, a failure, or no ack in time.
 */
public interface OnSendMessageCallback {
    void onResponse(GeneratedMessageLite<?, ?> response);

    void onFailed(IMException exception);

    void onTimeout();
}
