package com.github.galnobex.utils.kt

/**
 * Always returns an empty string.
 */
internal fun String?.empty() = ""
