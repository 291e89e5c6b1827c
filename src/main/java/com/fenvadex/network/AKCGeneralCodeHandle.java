/*
 * Contract for reacting to an api result code together with its message.
 */
package com.fenvadex.network;

/**
 * api请求时code的消息处理器
 */

public interface AKCGeneralCodeHandle {

    void handleCode(int code, String msg);
}
