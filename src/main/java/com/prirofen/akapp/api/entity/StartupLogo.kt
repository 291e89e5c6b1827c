/*
 * Serializable startup logo record; id is fixed after construction, while the other fields stay
 * mutable.
 */
package com.prirofen.akapp.api.entity

import java.io.Serializable

data class StartupLogo(
    val id: String? = null,
    var data: String? = null,
    var type: Int = 0,
    var name: String? = null,
    var hrefUrl: String? = null,
    var imgUrl: String? = null
) : Serializable
