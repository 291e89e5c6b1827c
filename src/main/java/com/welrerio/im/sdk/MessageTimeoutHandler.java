/*
 * Runs on the given looper and handles two timer events for a pending message, identified by the
 * sequence number in arg1. Event 101 resends the submit packet and reschedules itself; event 102
 * gives up and marks the message failed. Both events look the message up in IMService's pending
 * map, so removing it from the map cancels any further effect.
 */
package com.welrerio.im.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welrerio.im.core.kfproto.Packet;
import com.welrerio.im.core.log.Log;
import com.welrerio.im.sdk.db.IMDBManager;
import com.welrerio.im.sdk.entity.message.ChatMessage;
import com.welrerio.im.sdk.event.Notifier;

/**
 * 消息发送超时处理
 */

class MessageTimeoutHandler extends Handler {
    final IMService service;

    MessageTimeoutHandler(IMService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        int seqNumber = msg.arg1;
        ChatMessage chatMessage = IMService.getPendingMessages(service).get(seqNumber);
        if (chatMessage == null) return;

        switch (msg.what) {
            case 101:
                // arg2 carries the number of retries done so far. An event arriving with 5 becomes
                // 6 and stops, so a chain that starts at 0 resends at most five times.
                int retryCount = msg.arg2;
                retryCount ++;
                if (retryCount > 5) return;

                // 重试
                Packet.Submit submit = IMService.buildSubmitPacket(service, chatMessage, true);
                Log.e("IMService", "try resend message times: " + retryCount + " , message: "+chatMessage.toString());
                IMService.sendPacket(service, submit);

                // retry
                Message newMsg = IMService.getHandler(service).obtainMessage(101, seqNumber, retryCount);
                // The next retry is queued on IMService's handler, with a delay that IMService
                // computes from the new count.
                IMService.getHandler(service).sendMessageDelayed(newMsg, IMService.getRetryDelay(service, retryCount));
                break;

            case 102:
                // Removing the entry first means any retry event still queued for this sequence
                // number finds nothing and returns.
                IMService.getPendingMessages(service).remove(seqNumber);
                chatMessage.setSendState(-1);
                IMDBManager.get().saveOrUpdateMessage(chatMessage);
                Log.e("IMService", "send message timeout: " + chatMessage.toString());
                Notifier.notifyMessageEvent(2101, 2, chatMessage);
                break;
        }
    }
}
