package com.welrerio.im.chat.protocol;

/**
 * Hands a message to its handler; false when no handler took it.
 */
public interface IChatMsgAnsyle {
    boolean onMessage(IMessage message, boolean isSync);
}
