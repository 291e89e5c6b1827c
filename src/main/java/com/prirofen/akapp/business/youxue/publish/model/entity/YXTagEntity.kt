/*
 * Holds one tag's name and id, both initialised to empty strings.
 */
package com.prirofen.akapp.business.youxue.publish.model.entity

import androidx.annotation.Keep

@Keep
class YXTagEntity {
    var tagName: String? = ""
    var tagId: String? = ""
}
