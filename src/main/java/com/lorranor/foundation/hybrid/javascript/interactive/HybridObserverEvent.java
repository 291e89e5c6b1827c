/*
 * Plain holder pairing an observer name with its string payload, both public and mutable.
 */
package com.lorranor.foundation.hybrid.javascript.interactive;

/**
 * @desc JS与业务方通信DO
 */
public class HybridObserverEvent {
    // 观察方法
    public String observerName;
    // 携带数据
    public String data;

    public HybridObserverEvent(String observerName, String data) {
        this.observerName = observerName;
        this.data = data;
    }
}
