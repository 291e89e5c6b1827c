/*
 * Skin info response body; its page-global skin field defaults to null.
 */
package com.prirofen.akapp.theme.entity

import androidx.annotation.Keep

@Keep
data class SkinInfo(
    val pageGlobalSkinVO: PageGlobalSkinVO? = null
)
