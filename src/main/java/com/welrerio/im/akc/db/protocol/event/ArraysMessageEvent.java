package com.welrerio.im.akc.db.protocol.event;

import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.basic.protocol.IEvent;

import java.util.List;

/**
 * Event announcing the messages of one offline sync, in the order received.
 */
public class ArraysMessageEvent implements IEvent {
    public List<MChatMessage> messages;

    public ArraysMessageEvent(List<MChatMessage> messages) {
        this.messages = messages;
    }
}
