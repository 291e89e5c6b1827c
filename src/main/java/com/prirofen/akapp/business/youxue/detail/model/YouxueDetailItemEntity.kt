/*
 * Wraps one row of the detail page list, tagged by itemType and carrying the payload that row type
 * uses, and derives the row's id from it.
 */
package com.prirofen.akapp.business.youxue.detail.model

import androidx.annotation.Keep
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialAttachmentEntity
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialEntity
import com.bridalix.android.library.kit.util.StringUtils

/**
 * 构造用于详情页面的 RecyclerView 的数据源时的实体类
 */
@Keep
class YouxueDetailItemEntity {

    var itemType: Int = 0
    var youxueDetail: YouxueDetailEntity? = null
    var materialEntity: YXMaterialEntity? = null
    var trailerAttach: YXMaterialAttachmentEntity? = null

    // 类型 2、4、5 使用固定 id，类型 0、1 使用业务 id，其余使用位置
    fun itemId(position: Long): Long {
        // A null payload falls back to position just like a null id, since the ?. chain yields
        // null. For example, type 1 with studytourId "123" gives 123, and type 3 at position 7
        // gives 7.
        return when (itemType) {
            0 -> {
                if (materialEntity?.materialId != null) {
                    StringUtils.parseLong(materialEntity?.materialId)
                } else {
                    position
                }
            }
            5 -> {
                -10002L
            }
            4 -> {
                -10003L
            }
            2 -> {
                -10004L
            }
            1 -> {
                if (youxueDetail?.studytourId != null) {
                    StringUtils.parseLong(youxueDetail?.studytourId)
                } else {
                    position
                }
            }

            else -> {
                position
            }
        }
    }

}
