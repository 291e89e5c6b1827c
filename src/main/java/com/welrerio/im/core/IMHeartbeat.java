/*
 * Thread that sends periodic pings for a client, which must be set through init before the thread
 * is started. run wakes every 100 ms and calls client.ping with the stored callback once at least
 * interval milliseconds have passed since the last ping. lastPing starts at 0, so the first pass
 * pings immediately. The loop ends when the client reports it is not ready, when exit sets the
 * flag and interrupts the thread, or on an InterruptedException. Other exceptions are logged and
 * the loop goes on.
 */
package com.welrerio.im.core;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteService;
import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.core.protocol.IClient;
import com.welrerio.im.core.protocol.IHeartbeat;
import com.welrerio.im.core.protocol.OnSendMessageCallback;

@Route("/im/core/heartbeat")
@Export
public class IMHeartbeat extends Thread implements IHeartbeat, IRouteService {
    private String TAG = "IMHeartbeat";
    private IClient client;
    private long lastPing;
    private boolean isExit = false;
    private int interval = 3 * 60 * 1000; // 心跳间隔
    private OnSendMessageCallback callback;

    public IMHeartbeat() {
        setName("IMHeartbeat");
    }

    public IHeartbeat setCallback(OnSendMessageCallback callback) {
        this.callback = callback;
        return this;
    }

    public IClient getClient() {
        return client;
    }

    public IHeartbeat init(IClient client) {
        this.client = client;

        return this;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * Also renames the thread, so log tag and thread name stay the same.
     */
    public IHeartbeat setTag(String tag) {
        TAG = tag;
        setName(tag);
        return this;
    }

    /**
     * Value is in milliseconds. For example, 60000 gives one ping per minute, possibly up to about
     * 100 ms late because of the polling sleep.
     */
    public IHeartbeat setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public int getInterval() {
        return interval;
    }

    @Override
    public void run() {
        IMLogger.e(TAG, "run...");

        while (!isExit) {
            try {
                if (!client.isReady()) {
                    break;
                }

                if (System.currentTimeMillis() - lastPing >= interval) {
                    client.ping(callback);
                    // The timestamp is taken after ping returns, so each interval is measured from
                    // the end of the previous ping call.
                    lastPing = System.currentTimeMillis();
                }

                Thread.sleep(100);
            } catch (InterruptedException e) {
                IMLogger.i(TAG, "interrupted!!! ");
                break;
            } catch (Exception e) {
                IMLogger.e(TAG, "error!", e);
            }
        }

        IMLogger.i(TAG, " exited!!! ");
    }

    @Override
    public synchronized void exit() {
        IMLogger.i(TAG, "exit");
        isExit = true;
        // The interrupt wakes the 100 ms sleep, so the thread ends promptly instead of waiting for
        // its next flag check.
        if (!isInterrupted()) {
            interrupt();
        }
    }

    @Override
    public void init(Bundle bundle) {

    }
}
