/*
 * Parsed mediaPreview arguments: the start index and the media list to show.
 */
package com.prirofen.akapp.business.youxue.detail.model

import androidx.annotation.Keep

@Keep
class YXMediaPreviewParams(
        var index: Int = 0,
        var list: ArrayList<YXMediaItemEntity>? = null
)
