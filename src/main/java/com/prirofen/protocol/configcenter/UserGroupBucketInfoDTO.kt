/*
 * Carries a record of buckets and three strings, with accessor methods that give callers non-null
 * values in place of the nullable fields.
 */
package com.prirofen.protocol.configcenter

import com.github.galnobex.net.domain.base.BaseEntity
import com.github.galnobex.utils.kt.empty

data class UserGroupBucketInfoDTO(
        val buckets : List<BucketDTO>?,
        val clientId : String?,
        val key: String?,
        val value : String?
):BaseEntity()
{
    /**
     * orEmpty() turns a null bucket list into an empty list.
     */
    fun buckets() = buckets.orEmpty()
    /**
     * A null field falls back to the imported empty() extension, called on that null value.
     */
    fun clientId() = clientId ?: clientId.empty()
    fun key() = key ?: key.empty()
    fun value() = value ?: value.empty()
}
