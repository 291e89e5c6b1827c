/*
 * LivePushModel posts status 3 when upstream bandwidth is too low.
 */
package com.lorranor.live.sdk.stream.push;

public class LivePushStatusEvent {
    public int status = 0;

    public LivePushStatusEvent(int status) {
        this.status = status;
    }
}
