/*
 * A user's name and avatar, both required non-null strings.
 */
package com.prirofen.akapp.business.sslive.entity

import androidx.annotation.Keep

@Keep
data class LiveAtmosphereBean(
        var userName:String,
        var userAvatar:String,
)
