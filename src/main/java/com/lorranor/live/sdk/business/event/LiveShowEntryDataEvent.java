/*
 * Event that hands a list of show entrance configs to subscribers. The list is stored as given, so
 * it may be null.
 */
package com.lorranor.live.sdk.business.event;

import com.lorranor.live.sdk.business.entity.LiveShowEntranceConfigEntity;

import java.util.List;

public class LiveShowEntryDataEvent {
    public List<LiveShowEntranceConfigEntity> list;

    public LiveShowEntryDataEvent(List<LiveShowEntranceConfigEntity> list) {
        this.list = list;
    }
}
