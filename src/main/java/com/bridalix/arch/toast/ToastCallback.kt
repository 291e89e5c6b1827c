package com.bridalix.arch.toast

/**
 * 将当前命令的召回事件向上抛出
 */
interface ToastCallback {
    /**
     * 回调函数
     *
     * @param text 按钮上的文案
     */
    fun callBack(text: String)
}
