/*
 * Immutable wrapper around a single LiveMaterialList value, kept from shrinking by @Keep.
 */
package com.prirofen.akapp.business.sslive.entity

import androidx.annotation.Keep

@Keep
data class MaterialListEntity(
    val liveMaterialList: LiveMaterialList
)
