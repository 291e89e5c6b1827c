/*
 * Event carrying the number of a live room that has ended.
 */
package com.lorranor.live.sdk.business.event;

public class LiveEndedEvent {

    public String liveNo;

    public LiveEndedEvent(String liveNo) {
        this.liveNo = liveNo;
    }
}
