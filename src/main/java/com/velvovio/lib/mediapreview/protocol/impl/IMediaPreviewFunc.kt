/*
 * Host hooks for pager events: a default no-op for page selection, and a required poster request
 * handler.
 */
package com.velvovio.lib.mediapreview.protocol.impl

import com.velvovio.lib.mediapreview.protocol.MediaFile

interface IMediaPreviewFunc {

    fun onPageSelected(position: Int, mediaFile: MediaFile){}

    fun onRequestPoster(position: Int, mediaFile: MediaFile)
}
