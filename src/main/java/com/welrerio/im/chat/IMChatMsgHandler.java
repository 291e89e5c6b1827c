/*
 * Runs a consumer loop that takes chat packets off a blocking queue, settles send acknowledgements
 * and incoming deliveries, and releases messages to the dispatcher in sequence order per chat.
 * Producers call add from any thread. run must execute on its own thread and blocks until close
 * sets the exit flag and interrupts it. Both paths end in checkMissPacket, which compares a
 * message's sequence with the callback's stored maximum for the chat, passes on the next expected
 * one, and parks early arrivals in a static map until the gap is filled. init and setCallback must
 * be called before run, since the loop uses the dispatcher and callback without waiting for them.
 */
package com.welrerio.im.chat;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.chat.protocol.IChatMsgHandler;
import com.welrerio.im.chat.protocol.IDispatcher;
import com.welrerio.im.chat.protocol.IMessage;
import com.welrerio.im.chat.protocol.IMessagePacket;
import com.welrerio.im.core.protocol.ExtMsg;
import com.welrerio.im.core.protocol.Packet;
import com.welrerio.im.sdk.util.Utils;
import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

@Export
@Route("/im/chat/handler/ChatMsgHandler")
public class IMChatMsgHandler implements IChatMsgHandler {

    private String TAG = "IMChatMsgHandler";
    private IDispatcher dispatcher;
    private Callback callback;
    private LinkedBlockingQueue<IMessagePacket> queue;

    /**
     * Lets the first sequenced message after run or close be accepted even when it does not follow
     * the stored maximum. checkMissPacket clears it once that message is accepted. It is one flag
     * for the whole handler, not one per chat.
     */
    private volatile boolean isFirstFromServer = true;

    public IMChatMsgHandler() {
        queue = new LinkedBlockingQueue<>();
    }

    @Override
    public IChatMsgHandler init(IDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        return this;
    }

    @Override
    public IChatMsgHandler setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The flag is set by close and read by the worker. worker holds the thread running run so
     * close can interrupt a blocked take.
     */
    private volatile boolean isExist = false;
    private volatile Thread worker;

    @Override
    public void close() {
        // The flag is set before the interrupt, so the loop stops even if the worker is between
        // takes. The parked-message map is static, so clearing it here also empties it for every
        // other instance.
        isExist = true;
        Thread t = worker;
        if (t != null) {
            t.interrupt();
        }
        isFirstFromServer = true;
        missedMessages.clear();
    }


    @Override
    public IChatMsgHandler add(IMessagePacket packet) {
        queue.add(packet);
        return this;
    }

    @Override
    public void run() {
        IMLogger.e(TAG, "run...");
        isExist = false;
        isFirstFromServer = true;
        // Recorded so close can interrupt this thread; it is cleared again when the loop exits.
        worker = Thread.currentThread();
        // Handler exceptions are logged and the loop goes on; it ends when isExist is seen or the
        // thread is interrupted. Head types other than SUBMITACK and DELIVER are
        // taken and dropped.
        while (!isExist) {
            try {
                IMessagePacket messagePacket = queue.take();
                // A packet taken after close has been called is dropped rather than handled.
                if (isExist) {
                    break;
                }
                if (messagePacket.getHeadType() == Packet.HeadType.SUBMITACK) {
                    onSubmitAck(messagePacket);
                } else if (messagePacket.getHeadType() == Packet.HeadType.DELIVER) {
                    onDeliver(messagePacket);
                }
            } catch (InterruptedException e) {
                IMLogger.e(TAG, "Interrupted!");
                // Restores the interrupt status that take cleared, so the thread pool running this
                // task still sees it.
                Thread.currentThread().interrupt();
                break;
            } catch (Exception e) {
                IMLogger.e(TAG, "run error!", e);
            }
        }
        worker = null;
        IMLogger.e(TAG, "run, exit!...");
    }

    private void onDeliver(IMessagePacket packet) {
        long enterTime = System.currentTimeMillis();
        IMLogger.i(TAG, "onDeliver, message: " + packet.getMessage().toString());
        try {
            // A message the callback rejects is dropped before any sequence check, so it neither
            // advances the stored maximum nor fills a gap.
            if (callback.ignoreDeliver(packet.getMessage())) {
                IMLogger.e(TAG, "onDeliver, 不处理的消息...，被丢弃");
                return;
            }

            checkMissPacket(packet.getMessage(), packet.getMessage().getTo());
        } catch (Exception e) {
            IMLogger.e(TAG, "onDeliver,error...", e);
        } finally {
            IMLogger.d(TAG, "onDeliver, process times:" + (System.currentTimeMillis() - enterTime) + "ms");
        }
    }

    private void onSubmitAck(IMessagePacket packet) {
        Packet.SubmitAck data = (Packet.SubmitAck) packet.getData();
        IMessage message = packet.getMessage();
        ExtMsg extMsg = null;
        try {
            //判断该ACK是否已经存在
            if ((callback.getMaxSequence(message, message.getTo()) != 0) && data.getSequence() == callback.getMaxSequence(message, message.getTo())) {
                IMLogger.e(TAG, "收到重复的ACK消息，SEQ：" + data.getSequence());
                return;
            }

            String extMsgStr = data.getExtMsg();
            // An empty extension string means the server accepted the send, so the message takes
            // the server's sequence, time and session ID and is marked sent with state 1.
            // Otherwise the string is JSON for ExtMsg, and the message is marked failed with state
            // -1 and the server's code and description.
            if (TextUtils.isEmpty(extMsgStr)) {
                message.setSequence(data.getSequence());
                message.setServerTime(data.getTimestamp());
                message.setSessionID(Utils.valueOfUnsignedLong(data.getSessionid()));
                message.setSendState(1);
                IMLogger.i(TAG, "onSubmitAck，send success! body:" + message.getBody());
                if (null != callback) {
                    callback.onSubmitAckSuccess(message);
                }
            } else {
                extMsg = new Gson().fromJson(extMsgStr, ExtMsg.class);
                IMLogger.e(TAG, "onSubmitAck, send failed, code:" + extMsg.code + "，desc：" + extMsg.description);
                message.setSendState(-1);
                message.setErrorCode(extMsg.code);
                message.setErrorDesc(extMsg.description);

                if (null != callback) {
                    callback.onSubmitAckFailed(message);
                }
            }

            // Success and failure both run the ordering check, so a sent message also advances the
            // chat's maximum.
            checkMissPacket(message, message.getTo());
        } finally {
            // Runs on every exit, including the duplicate return and a thrown exception. extMsg is
            // null unless the failure branch parsed it.
            if (null != data && null != dispatcher.getClient()) {
                dispatcher.getClient().onAck(Packet.HeadType.SUBMIT, data, extMsg);
            }
        }
    }

    private void checkMissPacket(IMessage message, String _chatTo) {
        // Messages without a sequence skip ordering entirely and are neither dispatched nor
        // parked.
        if (message.getSequence() == 0) {
            IMLogger.e(TAG, "checkMissPacket,sequence = 0");
            return;
        }
        long maxSeq = callback.getMaxSequence(message, _chatTo);
        long currentSeq = message.getSequence();
        long timestamp = message.getServerTime();

        long delta = currentSeq - maxSeq;
        IMLogger.i(TAG, "checkMissPacket, chatTo = " + _chatTo + ", 当前序号 = " + currentSeq + ", 最大序号 = " + maxSeq + ", 差值 = " + delta + ", isFirst = " + isFirstFromServer);
        String key = "";
        // A message equal to the stored maximum is taken as already seen and dropped.
        if (delta == 0) {
            IMLogger.e(TAG, "checkMissPacket, delta = 0");
            return;
        }
        // 当前序列号和最大序列号相差为1则是第一个消息或者接收完整的消息
        if (delta == 1 || isFirstFromServer || maxSeq == 0) {
            if (isFirstFromServer) {
                isFirstFromServer = false;
            }
            if (null != callback) {
                callback.saveMaxSequence(_chatTo, currentSeq, timestamp);
            }
            message.setRemindMe(message.isRemindMe());
            try {
                if (null != callback) {
                    callback.handlerMessageBefore(message);
                }
            } catch (Exception e) {
                IMLogger.e(TAG, "checkMissPacket, handlerMessageBefore error...", e);
            }
            // Outgoing messages update the maximum, but only incoming ones reach the dispatcher,
            // always with isSync false.
            if (!message.isOut() && null != this.dispatcher) {
                this.dispatcher.onMessage(message, false);
            }
            key = this.callback.getMessageKey(_chatTo, currentSeq + 1);
            try {
                IMessage imMessage = missedMessages.remove(key);
                if (imMessage != null) {
                    IMLogger.e(TAG, "checkMissPacket, continue->next:message -->miss key:" + key);
                    // The recursion drains a consecutive run of parked messages, one per call.
                    checkMissPacket(imMessage, _chatTo);
                }
            } catch (Exception e) {
                IMLogger.e(TAG, "checkMissPacket, failed", e);
            }
        } else {
            key = this.callback.getMessageKey(_chatTo, currentSeq);
            // Parking under the message's own sequence lets the message one below it find this one
            // later. A second message with the same key replaces the first.
            missedMessages.put(key, message);
        }
    }

    /**
     * Static, so every instance of this class shares the parked messages. Keys come from
     * callback.getMessageKey with the chat and the sequence. The overrides only add logging.
     */
    private static Map<String, IMessage> missedMessages = new ConcurrentHashMap<String, IMessage>() {
        @Nullable
        @Override
        public IMessage put(@NonNull String key, @NonNull IMessage value) {
            IMLogger.e("missedMessages", "checkMissPacket," + "[miss] put," + "key:" + key + ",count:" +  missedMessages.size() + "1");
            return super.put(key, value);
        }

        @Override
        public IMessage remove(@NonNull Object key) {
            IMessage message =  super.remove(key);
            if (message != null) {
                IMLogger.e("missedMessages", "checkMissPacket," + "[miss] remove," + "key:" + key + ",count:" +  missedMessages.size());
            }

            return message;
        }
    };

    @Override
    public void init(Bundle params) {

    }
}
