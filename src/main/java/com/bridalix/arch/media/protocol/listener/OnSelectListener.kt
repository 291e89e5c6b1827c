/*
 * Receives the current image and video lists together with one media file and returns a Boolean.
 */
package com.bridalix.arch.media.protocol.listener

import com.bridalix.arch.media.io.MXImageFile
import com.bridalix.arch.media.io.MXMediaFile
import com.bridalix.arch.media.io.MXVideoFile

interface OnSelectListener {
    /**
     * Implementers choose what the Boolean result means; the interface defines neither a default
     * nor a meaning.
     */
    fun onSelected(images: List<MXImageFile>, videos: List<MXVideoFile>, file: MXMediaFile): Boolean
}
