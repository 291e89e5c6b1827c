/*
 * Sends messages to one room target over an IClient. Each sendMessage overload turns its input
 * into a Payload and passes it to the Payload overload. That overload takes a submit id from a
 * shared wrapping counter, serializes the payload with fastjson and hands it to the client. It
 * turns the client's response, failure or timeout into calls on the caller's IMValueCallback.
 */
package com.welrerio.im.live;

import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.core.protocol.IClient;
import com.welrerio.im.core.protocol.OnSendMessageCallback;
import com.welrerio.im.live.message.receiver.CrSubmitAck;
import com.welrerio.im.live.message.send.Body;
import com.welrerio.im.live.message.send.Payload;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.protobuf.GeneratedMessageLite;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class IMLiveConversation {
    // 消息序列号
    private static AtomicInteger submitId = new AtomicInteger(1);
    // 发送消息锁
    private static final Object sendLock = new Object();

    private IClient client;
    private String toId;
    private Gson gson;

    /**
     * 生成submitId
     *
     * @return
     */
    private static int getSubmitId() {
        // Holding the lock makes the read and the reset one step, so two threads cannot both pass
        // the limit and both reset the counter.
        synchronized (sendLock) {
            int id = submitId.getAndIncrement();
            // Ids stay within 1..65535: after 65535 is handed out, the call that reads 65536 sets
            // the counter to 2 and returns 1, so the next call gets 2.
            if (id <= 65535) {
                return id;
            } else {
                submitId.set(2);
                return 1;
            }
        }
    }

    IMLiveConversation(IClient client, String toId) {
        this.client = client;
        this.toId = toId;
        gson = new GsonBuilder().create();
    }

    public String getToId() {
        return toId;
    }

    /**
     * 发送消息
     *
     * @param message
     * @param callback
     */
    public void sendMessage(Map<String, Object> message, IMValueCallback<CrSubmitAck> callback) {
        // The map is written to JSON with Gson and then parsed back into a Payload.
        sendMessage(Payload.fromJson(gson.toJson(message)), callback);
    }

    /**
     * 发送消息
     *
     * @param message
     * @param callback
     */
    public void sendMessage(String message, IMValueCallback<CrSubmitAck> callback) {
        sendMessage(Payload.fromJson(message), callback);
    }

    /**
     * 发送消息
     *
     * @param payload
     * @param callback
     */
    public void sendMessage(Payload payload, IMValueCallback<CrSubmitAck> callback) {
        OnSendMessageCallback messageCallback = new OnSendMessageCallback() {
            @Override
            public void onResponse(GeneratedMessageLite<?, ?> msg) {
                // A null callback is allowed, and the result is then dropped.
                if (callback != null) {
                    callback.onSuccess(new CrSubmitAck(msg));
                }
            }

            @Override
            public void onFailed(IMException exception) {
                if (callback != null) {
                    callback.onError(exception.getErrorCode(), exception.getMessage());
                }
            }

            @Override
            public void onTimeout() {
                if (callback != null) {
                    // A timeout is reported with code -1 and a fixed message.
                    callback.onError(-1, "time out!");
                }
            }
        };

        // only payloads of type 6 carry a remind list
        List<String> remindList = null;
        // Any other payload type sends a null remind list.
        if (Objects.equals(Integer.valueOf(6), Integer.valueOf(payload.type))) {
            Body body = payload.getBody(Body.class);
            remindList = body.getRemindList();
        }

        // The flag passed to the client is true only for payload type 7. A submit id is used up
        // even if the send fails. A false return runs the failure path at once, on the caller's
        // thread.
        if (!client.sendCrSubmit(getSubmitId(), toId, JSON.toJSONString(payload), 7 == payload.type, remindList, messageCallback)) {
            messageCallback.onFailed(new IMException("发送消息失败！"));
        }
    }
}
