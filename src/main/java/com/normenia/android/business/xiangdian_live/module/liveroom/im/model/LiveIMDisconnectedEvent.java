/*
 * Event type with no fields; its class alone carries the signal, so receivers need no payload.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.im.model;

/**
 * 直播间聊天室IM断开连接事件
 */
public class LiveIMDisconnectedEvent {
    public LiveIMDisconnectedEvent() {
    }
}
