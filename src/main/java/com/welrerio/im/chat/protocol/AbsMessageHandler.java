/*
 * Base for message handlers whose finish method runs three subclass hooks in a fixed order,
 * passing the same message and flag to each. The client is only stored here for subclasses to
 * read.
 */
package com.welrerio.im.chat.protocol;

import com.welrerio.im.core.protocol.IClient;

/**
 * 自定义消息处理的流程
 */
public abstract class AbsMessageHandler {
    private IClient iClient;

    public IClient getClient() {
        return iClient;
    }

    public void setClient(IClient iClient) {
        this.iClient = iClient;
    }

    /**
     * The message is saved or updated first, so the conversation update and the notification that
     * follow can rely on it being stored.
     */
    public void finish(IMessage message, boolean flag) {
        saveOrUpdateMessage(message, flag);
        updateConversation(message, flag);
        notifyReceivedMessage(message, flag);
    }


    public abstract void saveOrUpdateMessage(IMessage message, boolean flag);

    public abstract void updateConversation(IMessage message, boolean flag);

    public abstract void notifyReceivedMessage(IMessage message, boolean flag);

    public abstract String getName();
}
