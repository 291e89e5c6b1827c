package com.bridalix.akc.common.binding

/**
 * Stateless singleton: it declares no members, so holds no data.
 */
object ImageViewAdapter
