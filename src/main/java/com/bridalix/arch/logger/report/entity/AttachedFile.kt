/*
 * Pairs a file with a directory string, as returned by OnZipListener.
 */
package com.bridalix.arch.logger.report.entity

import java.io.File

data class AttachedFile(
    val file: File,
    val directory: String
)
