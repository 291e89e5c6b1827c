package com.bridalix.akc.protocol.poster.entity

import androidx.annotation.Keep

/**
 * 转发海报卡片信息
 *
 * @property urlShareTitle 分享标题
 * @property urlShareDesc 分享描述
 * @property urlShareImg 分享图片
 * @property urlShareUrl 分享链接
 * @property scode 分享码
 * @property shareCopyWriting 分享文案
 */
@Keep
data class ForwardPosterCardInfo(
    var urlShareTitle: String? = null,
    var urlShareDesc: String? = null,
    var urlShareImg: String? = null,
    var urlShareUrl: String? = null,
    var scode: String? = null,
    var shareCopyWriting: String? = null,
)
