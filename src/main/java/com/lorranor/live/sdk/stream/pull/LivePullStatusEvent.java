/*
 * LivePullModel posts this with -2301 on disconnect, play end or read failure.
 */
package com.lorranor.live.sdk.stream.pull;

public class LivePullStatusEvent {
    public int status = 0;

    public LivePullStatusEvent(int status) {
        this.status = status;
    }
}
