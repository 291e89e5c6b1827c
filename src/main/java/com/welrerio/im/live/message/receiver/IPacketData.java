package com.welrerio.im.live.message.receiver;

/**
 * 消息接收 packet 数据定义
 */
public interface IPacketData {
}
