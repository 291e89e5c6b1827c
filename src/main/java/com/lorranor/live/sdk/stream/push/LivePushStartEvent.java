/*
 * LivePushModel posts true after handshake, false on any start error.
 */
package com.lorranor.live.sdk.stream.push;

public class LivePushStartEvent {
    public boolean succeed;

    public LivePushStartEvent(boolean succeed) {
        this.succeed = succeed;
    }
}
