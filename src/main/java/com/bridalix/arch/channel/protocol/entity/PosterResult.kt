package com.bridalix.arch.channel.protocol.entity

/**
 * The poster's image url and share code; both empty when making it failed.
 */
data class PosterResult(val contentId: String?, val posterUrl: String?, val scode: String?)
