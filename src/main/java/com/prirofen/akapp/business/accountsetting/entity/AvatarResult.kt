/*
 * Keep-annotated result carrying a single non-null avatar string.
 */
package com.prirofen.akapp.business.accountsetting.entity

import androidx.annotation.Keep

@Keep
data class AvatarResult(
    val avatar: String
)
