package com.lorranor.live.sdk.im.service

import android.content.Context

/**
 * Sets up the IM backend; debuggable switches its debug mode.
 */
interface ILiveIMInitializer {

    /**
     * 初始化im服务
     * @param context 上下文
     * @param debuggable 是否开启调试模式
     */
    fun init(context: Context, debuggable: Boolean)
}
