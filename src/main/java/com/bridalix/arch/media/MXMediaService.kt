/*
 * Exposes the album and the store as an exported route service. Each is built on first read and
 * reused after, and debug follows the app.
 */
package com.bridalix.arch.media

import android.os.Bundle
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.media.album.MediaAlbum
import com.bridalix.arch.media.protocol.IMXMediaService
import com.bridalix.arch.media.protocol.IMXMediaStore
import com.bridalix.arch.media.protocol.IMXPhotoAlbum
import com.bridalix.arch.media.store.MediaStore

/**
 * 媒体服务：相册选择与拍摄(MediaAlbum)、保存到系统相册(MediaStore)
 */
@Route
@Export
class MXMediaService : IMXMediaService {

    override val mediaAlbum: IMXPhotoAlbum by lazy { MediaAlbum() }

    override val mediaStore: IMXMediaStore by lazy { MediaStore() }

    override val debug: Boolean
        get() = MXApp.debug

    /**
     * Nothing to set up; the lazy properties build their parts when first read.
     */
    override fun init(bundle: Bundle?) {}
}
