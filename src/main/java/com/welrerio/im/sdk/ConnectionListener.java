/*
 * Reacts to connection callbacks. On connect, it authenticates with the stored user token and
 * posts event 2001 with code 1. A reported state of 2 posts code 3. An error clears the service's
 * connected flag and posts code 2.
 */
package com.welrerio.im.sdk;

import com.welrerio.im.core.listener.ConnectListener;
import com.welrerio.im.core.log.Log;
import com.welrerio.im.sdk.config.IMProperties;
import com.welrerio.im.sdk.event.Notifier;

/**
 * IM连接状态监听
 */

class ConnectionListener implements ConnectListener {
    final IMService service;

    ConnectionListener(IMService service) {
        this.service = service;
    }

    @Override
    public void onConnected() {
        Log.i("IMService", "onConnected");
        IMService.authenticate(service, IMProperties.getUserToken());
        Notifier.notifyMessageEvent(2001, 1);
    }

    @Override
    public void onConnectStateChang(int state) {
        Log.i("IMService", "onConnectStateChang state: "+state);
        if (state == 2) {
            Notifier.notifyMessageEvent(2001, 3);
        }
    }

    @Override
    public void onConnectError(Exception e) {
        IMService.setConnected(service, false);
        Notifier.notifyMessageEvent(2001, 2);
    }
}
