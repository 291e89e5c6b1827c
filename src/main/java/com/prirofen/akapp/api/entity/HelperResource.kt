/*
 * Holds img and skipAddr strings, both read-only and nullable, with each defaulting to an empty
 * string.
 */
package com.prirofen.akapp.api.entity

import androidx.annotation.Keep

@Keep
class HelperResource(img: String? = "",skipAddr:String?  =  "") {
    val img: String? = img
    val skipAddr: String? = skipAddr


}
