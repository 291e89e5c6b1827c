/*
 * Carries optional content, scene, poster and template identifiers plus two free-form extra maps,
 * all mutable and null by default.
 */
package com.bridalix.arch.channel.protocol.entity

import androidx.annotation.Keep

/**
 * Keep stops shrinking from removing or renaming these fields.
 */
@Keep
data class BizQuery(
    var contentId: String? = null,
    var contentType: String? = null,
    var sourceSceneId: String? = null,
    var sourceScene: String? = null,
    var carrierElements: List<String>? = null,
    var contentExtra: Map<String, Any>? = null,
    var posterCode: String? = null,
    var templateNo: String? = null,
    var contentDetailId: String? = null,
    var bizContentType: String? = null,
    var bizContentExtra: Map<String, Any>? = null
)
