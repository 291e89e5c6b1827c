package com.prirofen.akapp.business.youxue.detail.model

import androidx.annotation.Keep

/**
 * 用于使用内嵌 RecyclerView 专用的 实体类
 */
@Keep
class YouxueDetailImageLiveItemEntity {
    /**
     * Mirrors the tag fields of YouxueDetailImageLiveEntity but holds a single image or video per
     * row.
     */
    var tagId: String? = null

    // 标签名称
    var tagName: String? = null

    // 视频url
    var videoUrl: String? = null

    // 是否是视频
    var isVideo = false

    // 图片url
    var imageUrl: String? = null

    // 是否要显示更多
    var showMore = false

    // 嵌套列表的size
    var totalTagSize = 0
}
