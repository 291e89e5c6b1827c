/*
 * One content entry of a material, ordered by contextSort and keyed by id and materialNo; remark
 * is typed Any.
 */
package com.prirofen.akapp.business.sslive.entity

import androidx.annotation.Keep

@Keep
data class MaterialContextDTOS(
    val context: String,
    val contextSort: Int,
    val contextType: Int,
    val id: Int,
    val materialNo: String,
    val remark: Any
)
