/*
 * Gson model of the full address response. It pairs a version number from "intversion" with the
 * province list from "childrens".
 */
package com.prirofen.core.location.data

import com.github.galnobex.net.domain.base.BaseEntity
import com.github.galnobex.utils.kt.empty
import com.google.gson.annotations.SerializedName

internal data class Province3DListResponseEntity(
    @SerializedName("intversion") private val version: Int?,
    @SerializedName("childrens") private val list: List<Province3DEntity>?
) : BaseEntity() {

    /**
     * Falls back to empty() when the field is null.
     */
    fun version(): Int = version ?: version.empty()

    /**
     * A missing list becomes an empty list, so callers never get null.
     */
    fun list(): List<Province3DEntity> = list ?: emptyList()

}
