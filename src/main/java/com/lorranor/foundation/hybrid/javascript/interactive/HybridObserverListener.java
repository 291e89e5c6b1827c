package com.lorranor.foundation.hybrid.javascript.interactive;

/**
 * @desc Hybrid JS与业务方通信
 */
public interface HybridObserverListener {
    /**
     * 注册当前Hybrid组件JavaScript事件
     */
    void addObserver(String eventName);

    /**
     * 销毁当前Hybrid组件JavaScript事件
     */
    void removeObserver(String eventName);
}
