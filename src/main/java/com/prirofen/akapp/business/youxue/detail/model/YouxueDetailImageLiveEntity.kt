/*
 * One tagged group of review material together with its attachments.
 */
package com.prirofen.akapp.business.youxue.detail.model

import androidx.annotation.Keep
import com.prirofen.akapp.business.youxue.mine.model.entity.YXMaterialAttachmentEntity
import com.google.gson.annotations.SerializedName

@Keep
class YouxueDetailImageLiveEntity {
    var tagId: String? = null
    var tagName: String? = null

    /**
     * Gson fills this field from the JSON key attachmentList.
     */
    @SerializedName("attachmentList")
    var attachment: ArrayList<YXMaterialAttachmentEntity>? = null

    fun _getAttachmentSize(): Int {
        return attachment?.size ?: 0
    }
}
