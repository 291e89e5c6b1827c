package com.welrerio.im.chat.protocol;

/**
 * Handles actions in its methods marked with {@link com.welrerio.im.chat.protocol.annotations.IMAction}.
 */
public interface ActionHandler {
    String getName();
}
