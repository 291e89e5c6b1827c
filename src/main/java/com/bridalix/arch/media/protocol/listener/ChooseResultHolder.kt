/*
 * Holds the chosen files, which can be replaced after creation, with an originalState flag that
 * may be null.
 */
package com.bridalix.arch.media.protocol.listener

import com.bridalix.arch.media.io.MXMediaFile

data class ChooseResultHolder(var mediaFiles: List<MXMediaFile>, val originalState: Boolean?)
