package com.bridalix.arch.channel.protocol.entity

import androidx.annotation.Keep

/**
 * Flags are nullable Boolean, so null (not sent) is distinct from false; callers choose its
 * meaning.
 */
@Keep
data class ForwardUIConfig (
    // 是否显示 降价商品转链按钮
    var withLink: Boolean? = null,
    // 是否显示 预览按钮
    var withPreview: Boolean? = null,
    // 是否显示 复制链接和主图
    var withCopy: Boolean? = null,
    // 是否显示 复制成品分享内容
    var withSwitchCopy: Boolean? = null,
    // 是否展示ai创作
    var withAICopy: Boolean? = null,
    // 是否显示 轻提醒语
    var withLightAlert: Boolean? = null,
    // 是否是OTC商品
    var isOTC: Boolean? = null,
    // 复制链接提示语
    var copyLinkToast: String? = null,
    // 透传消息内容
    var toastMessage: String? = null,
)
