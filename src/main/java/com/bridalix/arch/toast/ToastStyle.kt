package com.bridalix.arch.toast

/**
 * Toast样式
 */
enum class ToastStyle {
    /**
     * 消息类型
     */
    STYLE_MSG,
    /**
     * 消息+感叹号标识
     */
    STYLE_MSG_INFO_ICON,
    /**
     * 消息+button（淡色button），底部
     */
    STYLE_MSG_CHECK_LIGHT,
    /**
     * 消息+button（强调button），底部提示
     */
    STYLE_MSG_CHECK_STRONG,
    /**
     * 消息+button（强调button），底部提示，手动关闭
     */
    STYLE_MSG_CHECK_STRONG_CLOSE
}
