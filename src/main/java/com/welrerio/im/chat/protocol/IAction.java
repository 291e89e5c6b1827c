package com.welrerio.im.chat.protocol;

import com.welrerio.im.basic.protocol.IEvent;

/**
 * A server action, dispatched by its business id.
 */
public interface IAction extends IEvent {
    int getBusinessId();
}
