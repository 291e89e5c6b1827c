package com.prirofen.akapp.business.youxue.publish.vm

import com.prirofen.akapp.business.youxue.publish.model.entity.YXPublishImgVideoEntity

/**
 * Told once every attachment of a material is uploaded, with the uploaded attachments.
 */
interface UploadFinsh {
    fun submitAttachments(attachList: ArrayList<YXPublishImgVideoEntity>)
}
