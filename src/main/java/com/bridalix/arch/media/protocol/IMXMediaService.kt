/*
 * Gives route-based access to a photo album, a media store and a debug flag.
 */
package com.bridalix.arch.media.protocol

import cn.altavik.android.rudolph.IRouteService

interface IMXMediaService : IRouteService {
    val mediaAlbum: IMXPhotoAlbum

    val mediaStore: IMXMediaStore

    val debug: Boolean
}
