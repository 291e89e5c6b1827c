/*
 * Shrinks image URLs for containers under 400 px by appending an x-oss-process resize to width 400
 * as WebP; URLs that already carry a process parameter pass through unchanged.
 */
package com.prirofen.akapp.utils

class GlideUtils {
    enum class Density private constructor(val dpi: Int) {
        LDPI(120),
        MDPI(160),
        HDPI(240),
        XHDPI(320),
        XXHDPI(480),
        XXXHDPI(560);

    }

    companion object {
        //根据展示容器宽度得到合理大小的图片
        fun optimizeUrl(url: String, width: Int): String {
            return if (url.contains("?x-oss-process=") || url.contains("?x-image-process=") ){
                url
            }else {
                if (width >= 400) {
                    url
                } else {
                    val sizeTag = calcWitLimitSize(width)
                    // If the URL already has a query string, the tag's '?' becomes '&'; for
                    // example, width 200 turns a.jpg?v=1 into
                    // a.jpg?v=1&x-oss-process=image/resize,w_400/format,webp.
                    resizeUrl(url, if (resizeUrl(url, "").contains('?')) sizeTag.replaceFirst('?', '&') else sizeTag)
                }
            }
        }

        fun resizeUrl(url: String, sizeTag: String): String {
            var url = url
            if (url.contains("?x-oss-process=image/resize,", true)) {
                url = url.substring(
                    0,
                    url.lastIndexOf("?x-oss-process=image/resize,", ignoreCase = true)
                )
            }
            return url + sizeTag
        }

        //得到合理的宽度 像素：px
        private fun calcWitLimitSize(width: Int): String {
            // A width of 0 or below yields an empty tag, so the URL comes back unchanged.
            if (width <= 0) return ""
            var size: String = ""
            size = "w_" + 400
            return "?x-oss-process=image/resize,$size/format,webp"
        }
    }
}
