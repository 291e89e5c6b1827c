/*
 * Mutable holder pairing a list of carrier element strings with the poster's info.
 */
package com.bridalix.akc.protocol.poster.entity

import androidx.annotation.Keep

@Keep
data class CarrierContext(var carrierElements: MutableList<String>, var posterInfo: PosterInfo)
