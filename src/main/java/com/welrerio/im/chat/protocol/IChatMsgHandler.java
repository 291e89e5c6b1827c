/*
 * Router-served worker that is Runnable, so it can run on its own thread. init binds it to a
 * dispatcher, add queues received packets, and close stops it. The callback decides which messages
 * to skip, hears of each message before handling, learns whether submit acks succeeded, and reads
 * and saves the highest sequence for each chat.
 */
package com.welrerio.im.chat.protocol;

import cn.altavik.android.rudolph.IRouteService;

/**
 * Orders the live messages and submit acks by sequence before they are handled.
 */
public interface IChatMsgHandler extends Runnable, IRouteService {
    IChatMsgHandler init(IDispatcher dispatcher);

    IChatMsgHandler setCallback(Callback callback);

    IChatMsgHandler add(IMessagePacket packet);

    void close();

    interface Factory {
        IChatMsgHandler create(IDispatcher dispatcher);
    }

    interface Callback {
        boolean ignoreDeliver(IMessage message);

        void handlerMessageBefore(IMessage message);

        void onSubmitAckSuccess(IMessage message);

        void onSubmitAckFailed(IMessage message);

        long getMaxSequence(IMessage message, String chatId);

        /**
         * Receives both the last sequence handled and the highest known for the chat.
         */
        void saveMaxSequence(String chatId, long lastSequence, long maxSequence);

        String getMessageKey(String chatId, long sequence);
    }
}
