/*
 * Describes one material card: its title, description, logo, link, image URLs and an attached
 * MaterialVideo, all fixed at construction.
 */
package com.prirofen.akapp.business.sslive.entity

import androidx.annotation.Keep

@Keep
data class MaterialCardInfo(
    val desc: String,
    val imgUrls: List<String>,
    val link: String,
    val logo: String,
    val materialVideo: MaterialVideo,
    val title: String
)
