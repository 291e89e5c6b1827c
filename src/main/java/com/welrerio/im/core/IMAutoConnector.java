/*
 * Background sign-in loop for a client that is already connected. init(IClient) must be called
 * before start, because run reads the client on its first pass. start spawns a thread running run.
 * While the client stays Connected, that loop calls the connector's connect whenever the sign
 * state is SignOut and waits while it is Signing. It stops on any other sign state, on a lost
 * connection, on exit, or on interruption. Other errors are logged, and the loop retries after a
 * ten-second pause.
 */
package com.welrerio.im.core;

import android.os.Bundle;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.core.protocol.IAutoConnector;
import com.welrerio.im.core.protocol.IClient;
import com.welrerio.im.core.protocol.IMSignState;
import com.welrerio.im.core.protocol.IMState;
import com.welrerio.im.core.protocol.OnSendMessageCallback;

@Route("/im/core/auto_connector")
@Export
public class IMAutoConnector implements Runnable, IAutoConnector {

    private String TAG = "IMAutoConnector";

    private IClient client;

    private IConnector signer;

    private OnSendMessageCallback listener;

    /**
     * Set by exit and checked at the top of every pass. start never resets it, so after exit a
     * newly started loop ends on its first check.
     */
    private boolean isExit = false;

    private Thread thread;

    @Override
    public void init(Bundle bundle) {

    }

    public OnSendMessageCallback getListener() {
        return listener;
    }

    public IAutoConnector setListener(OnSendMessageCallback listener) {
        this.listener = listener;
        return this;
    }

    public IConnector getConnector() {
        return signer;
    }

    public IAutoConnector setConnector(IConnector singer) {
        this.signer = singer;
        return this;
    }

    public IClient getClient() {
        return this.client;
    }

    public IAutoConnector init(IClient client) {
        this.client = client;
        return this;
    }

    /**
     * Any earlier thread is interrupted first, so its loop ends at its next sleep and only the
     * newest thread is kept.
     */
    public void start() {
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }

        thread = new Thread(this);
        thread.setName("IMAutoConnector");
        thread.start();
    }

    public synchronized void exit() {
        IMLogger.i(TAG, "exit");
        isExit = true;
        if (thread != null && !thread.isInterrupted()) {
            thread.interrupt();
            thread = null;
        }
    }

    @Override
    public void run() {
        IMLogger.e(TAG, "run...");

        while (!isExit) {
            try {
                // The loop ends as soon as the connection drops, so after a reconnect start has to
                // be called again.
                if (client.getConnState() != IMState.Connected) {
                    IMLogger.i(TAG, "SignTask disconnected!");
                    break;
                }

                if (client.getSignState() == IMSignState.SignOut) {
                    if (signer != null) {
                        // After connect, the loop sleeps only 10 ms and re-checks. If the state is
                        // still SignOut by then, connect is called again.
                        signer.connect(listener);
                    }
                    Thread.sleep(10);
                } else if (client.getSignState() == IMSignState.Signing) {
                    Thread.sleep(100);
                } else {
                    // signed in: nothing left to do
                    break;
                }

            } catch (InterruptedException e) {
                IMLogger.i(TAG, "Interrupted!!!");
                break;
            } catch (Exception e) {
                IMLogger.e(TAG, "error!", e);

                try {
                    // A failure from the client or connector pauses the loop for ten seconds
                    // before retrying. An interrupt during this pause ends the loop.
                    Thread.sleep(10000);
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                    break;
                }

            }
        }

        IMLogger.e(TAG, "exited!!!");
    }
}
