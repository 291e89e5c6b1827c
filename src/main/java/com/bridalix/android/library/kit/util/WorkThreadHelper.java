/*
 * Deprecated holder for a Handler subclass that passes messages to its helper through a weak
 * reference.
 */
package com.bridalix.android.library.kit.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler 对象作为成员变量是有内存泄露风险的
 */
@Deprecated
public class WorkThreadHelper {
    private static class WorkHandler extends Handler{
        private WeakReference<WorkThreadHelper> reference;
        private boolean destroyed;

        /**
         * Drops the message when the helper has been collected, the message is null or the
         * destroyed flag is set.
         */
        @Override
        public void handleMessage(Message msg) {
            WorkThreadHelper helper = reference.get();
            if (helper == null || msg == null) {
                return;
            }
            if (destroyed) {
                return;
            }
            helper.handleWorkMessage(msg);
        }
    }

    private WorkThreadHelper(){
    }

    private void handleWorkMessage(Message msg) {
    }

}
