/*
 * Describes one previewable item, an image, video or poster, as a Serializable bean that @Keep
 * protects from shrinking. The companion factories build each kind and mark it through type. uri
 * is shared by all kinds, and the remaining fields depend on the kind. The deprecated fields are
 * set only by the deprecated long fromPoster.
 */
package com.velvovio.lib.mediapreview.protocol

import androidx.annotation.Keep
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * 预览（图片或视频）实体定义
 */
@Keep
class MediaFile : Serializable {

    /**
     * Set only by the poster factories; it stays null for images and videos.
     */
    var id: String? = null
    @Deprecated("")
    var contentType: String? = null
    /**
     * 内容ID
     * 对外暴露 应该是统一的 ID
     */
    @Deprecated("")
    var materialId: String? = null
    @Deprecated("")
    var src: String? = null

    @Deprecated("")
    var sid: String? = null
    @Deprecated("")
    var posterCode: String? = null
    @Deprecated("")
    var contentExtra : Map<String, Any>?  = null

    var uri: String? = null
    /**
     * Defaults to 0. The factories set 1 for an image, 2 for a video and 3 for a poster, so a bean
     * built directly keeps 0 until type is assigned.
     */
    var type: Int = 0
    /**
     * Only fromVideo sets this.
     */
    var videoCover: String? = null

    /** 海报扩展参数（用于新海报传参） */
    var extra: Any? = null

    companion object {

        /**
         * Fills the same fields as the short poster factory, plus every deprecated field.
         */
        @Deprecated("")
        @JvmStatic
        fun fromPoster(
            uri: String?,
            id: String,
            contentType: String,
            contentId: String?,
            src: String?,
            sid: String?,
            posterCode: String?,
            contentExtra: Map<String, Any>?
        ): MediaFile {
            val entity = MediaFile()
            entity.type = 3
            entity.uri = uri
            entity.id = id
            entity.contentType = contentType
            // The contentId argument is stored in materialId.
            entity.materialId = contentId
            entity.src = src
            entity.sid = sid
            entity.posterCode = posterCode
            entity.contentExtra = contentExtra


            return entity
        }

        /**
         * 海报
         */
        @JvmStatic
        fun fromPoster(uri: String?, id: String): MediaFile {
            val entity = MediaFile()
            entity.type = 3
            entity.uri = uri
            entity.id = id
            return entity
        }

        /**
         * 海报
         */
        @JvmStatic
        fun fromPoster(uri: String?, id: String, extra: Any?): MediaFile {
            val entity = MediaFile()
            entity.type = 3
            entity.uri = uri
            entity.id = id
            entity.extra = extra
            return entity
        }

        /**
         * 视频
         */
        @JvmStatic
        fun fromVideo(uri: String?, cover: String?): MediaFile {
            val entity = MediaFile()
            entity.type = 2
            entity.uri = uri
            entity.videoCover = cover
            return entity
        }

        /**
         * 图片
         */
        @JvmStatic
        fun fromImage(uri: String?): MediaFile {
            val entity = MediaFile()
            entity.type = 1
            entity.uri = uri
            return entity
        }

        /**
         * 图片集合
         */
        @JvmStatic
        fun fromImages(arrays: List<String>): ArrayList<MediaFile> {
            // Maps each string through fromImage in order. ["a", "b"] gives two type-1 entries,
            // and an empty list gives an empty ArrayList.
            val entities = ArrayList<MediaFile>()
            for (item in arrays) {
                entities.add(fromImage(item))
            }
            return entities
        }

    }

}
