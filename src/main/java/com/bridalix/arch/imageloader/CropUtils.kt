package com.bridalix.arch.imageloader

/**
 * 切图：给图片url加上按宽度缩放的处理参数
 */
class CropUtils {
    companion object {
        /**
         * type is the width in pixels the image is cut to. A url that already carries processing
         * parameters, or a type of 0 or below, is returned unchanged.
         */
        fun cropUrl(url: String?, type: Int): String? {
            if (url.isNullOrEmpty() || type <= 0 || url.contains("x-oss-process=")) return url
            val separator = if (url.contains("?")) "&" else "?"
            return "$url${separator}x-oss-process=image/resize,w_$type,limit_0"
        }
    }
}
