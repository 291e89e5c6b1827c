/*
 * Immutable holder for one material's card, context and edit lists, number, tab name and type.
 */
package com.prirofen.akapp.business.sslive.entity

import androidx.annotation.Keep

@Keep
data class MaterialInfo(
    val materialCardInfo: MaterialCardInfo,
    val materialContextDTOS: List<MaterialContextDTOS>,
    val materialEditInfo: List<MaterialEditInfo>,
    val materialNo: String,
    val tabName: String,
    val type: String
)
