/*
 * Looks up the ISendId at "/im/core/sendId" once and caches it, using double-checked locking on a
 * volatile field. If the router returns something that is not an ISendId, nothing is cached, get
 * returns null, and the next call tries again.
 */
package com.welrerio.im.core.protocol.router;

import cn.altavik.android.rudolph.Rudolph;

import com.welrerio.im.core.protocol.ISendId;

public class IMSendIdRouter {
    private static volatile ISendId instance = null;

    /**
     * 获取 ISendId 实例
     */
    public static ISendId get() {

        if (instance == null) {
            synchronized (IMSendIdRouter.class) {
                if (instance == null) {
                    Object obj = Rudolph.builder("/im/core/sendId").execute();
                    if (obj instanceof ISendId) {
                        instance = (ISendId) obj;
                    }
                }
                return instance;
            }
        }

        return instance;
    }
}
