/*
 * Declares two actions an implementer provides: setting mute and closing the current anchor.
 */
package com.normenia.android.business.xiangdian_live.kit.widget

interface OperateCallback {
    /**
     * 设为静音
     */
    fun setMute()

    /**
     * 设置关闭（关闭当前主播）
     */
    fun closeAnchor()
}
