/*
 * When run, reconnects through IMService's connection if IMService still reports missing messages;
 * otherwise it does nothing. The delay field is used only in the log text, as seconds.
 */
package com.welrerio.im.sdk;

import com.welrerio.im.core.log.Log;

/**
 * 检测是否有丢失消息
 */

class MissingMessageReconnect implements Runnable {
    final IMService service;
    final int delay;

    MissingMessageReconnect(IMService service, int delay) {
        this.service = service;
        this.delay = delay;
    }

    @Override
    public void run() {
        // 还存在丢失的消息， 进行一次重连
        if (IMService.hasMissingMessages(service)) {
            Log.i("IMService", "Missing message after " + delay + "s, start reconnect ");
            IMService.getConnection(service).reconnect(true);
        }
    }
}
