/*
 * Delivers the selected media files together with a separate list of path strings.
 */
package com.bridalix.arch.media.protocol.listener

import com.bridalix.arch.media.io.MXMediaFile

interface OnSelectedListener {
    fun onSelected(uriList: List<MXMediaFile>, pathList: List<String>)
}
