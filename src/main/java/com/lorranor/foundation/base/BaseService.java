/*
 * Service base whose nested handler passes main-thread messages to handleMainMessage while holding
 * the service only weakly. onDestroy clears the handler's queued callbacks and drops the handler.
 */
package com.lorranor.foundation.base;

import android.app.Service;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.CallSuper;

import java.lang.ref.WeakReference;

public abstract class BaseService extends Service {

    private MainHandler mainHandler;

    @CallSuper
    public void handleMainMessage(Message msg) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainHandler != null) {
            // A null token removes every pending callback and message on this handler.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }

    public static final class MainHandler extends Handler {

        private WeakReference<BaseService> weakReference;

        @Override
        public void handleMessage(Message msg) {
            // The message is dropped if the service has already been collected, or if msg is null.
            BaseService baseService = weakReference != null ? weakReference.get() : null;
            if (baseService != null && msg != null) {
                baseService.handleMainMessage(msg);
            }
        }
    }
}
