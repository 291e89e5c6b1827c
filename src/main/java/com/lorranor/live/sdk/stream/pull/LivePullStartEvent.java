/*
 * LivePullModel posts this with succeed true when the first frame arrives.
 */
package com.lorranor.live.sdk.stream.pull;

public class LivePullStartEvent {
    public boolean succeed;

    public LivePullStartEvent(boolean succeed) {
        this.succeed = succeed;
    }
}
