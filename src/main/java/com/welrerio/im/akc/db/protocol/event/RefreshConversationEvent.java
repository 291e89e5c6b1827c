package com.welrerio.im.akc.db.protocol.event;

import com.welrerio.im.basic.protocol.IEvent;

/**
 * Event asking the conversation list to reload from the store.
 */
public class RefreshConversationEvent implements IEvent {
}
