/*
 * Carries one optional version number, null when not supplied.
 */
package com.prirofen.akapp.theme.entity

import androidx.annotation.Keep

@Keep
data class CategoryTabModel(
    val version:Int? = null
)
