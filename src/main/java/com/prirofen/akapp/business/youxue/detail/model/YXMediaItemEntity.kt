package com.prirofen.akapp.business.youxue.detail.model

import androidx.annotation.Keep

/**
 * @description 图片 or 视频 实体类
 */
@Deprecated("")
@Keep
class YXMediaItemEntity {
    /**
     * Keeps 1 when the JSON has no type.
     */
    var type = 1 //类型
    var url: String? = ""
    var coverUrl: String? = ""
}
