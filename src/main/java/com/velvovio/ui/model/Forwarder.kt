/*
 * Serializable record of four nullable strings, each defaulting to null when omitted.
 */
package com.velvovio.ui.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Forwarder(
    val forwarderName: String? = null,
    val forwarderLogoUrl: String? = null,
    val forwarderShopName: String? = null,
    val forwarderShopLogoUrl: String? = null,
) :Serializable
