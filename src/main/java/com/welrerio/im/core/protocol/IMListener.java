package com.welrerio.im.core.protocol;

/**
 * im的监听器
 */

public interface IMListener {
    //断开回调
    void onDisconnected(IClient client);

    /**
     * connected及其后续的状态变更，之间的状态回调，会在当前线程中回调
     *
     * @param client
     */
    void onReady(IClient client);
}
