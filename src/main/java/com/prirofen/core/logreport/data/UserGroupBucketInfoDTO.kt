/*
 * Data class holding buckets plus client, key and value strings; its accessor functions turn each
 * null field into an empty list or the empty() extension's result, so callers never handle null.
 */
package com.prirofen.core.logreport.data

import com.github.galnobex.net.domain.base.BaseEntity
import com.github.galnobex.utils.kt.empty

data class UserGroupBucketInfoDTO(val buckets: List<BucketDTO>?, val clientId: String?, val key: String?, val value: String?) : BaseEntity() {

    fun buckets(): List<BucketDTO> {
        return buckets ?: emptyList()
    }

    fun clientId(): String {
        return clientId ?: clientId.empty()
    }

    fun key(): String {
        return key ?: key.empty()
    }

    fun value(): String {
        return value ?: value.empty()
    }

}
