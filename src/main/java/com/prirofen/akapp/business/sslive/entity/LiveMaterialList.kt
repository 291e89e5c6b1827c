/*
 * Pairs a read-only list of MaterialInfo entries with a read-only list of tab strings.
 */
package com.prirofen.akapp.business.sslive.entity

import androidx.annotation.Keep

@Keep
data class LiveMaterialList(
    val materialInfo: List<MaterialInfo>,
    val tabs: List<String>
)
