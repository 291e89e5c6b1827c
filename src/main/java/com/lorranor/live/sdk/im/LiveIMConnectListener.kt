/*
 * Callback pair that reports when the IM connection drops or comes up.
 */
package com.lorranor.live.sdk.im

interface LiveIMConnectListener {

    /**
     * 连接状态监听
     * */
    fun onIMDisconnected()

    fun onIMConnected()
}
