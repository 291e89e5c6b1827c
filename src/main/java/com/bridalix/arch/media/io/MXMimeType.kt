package com.bridalix.arch.media.io

/** The media package names the same mime type as the io package. */
typealias MXMimeType = com.bridalix.arch.io.MXMimeType
