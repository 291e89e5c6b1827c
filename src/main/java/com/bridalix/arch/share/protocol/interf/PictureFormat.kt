package com.bridalix.arch.share.protocol.interf

/**
 * File Name:    PictureFormat
 * Description: 图片格式
 */
enum class PictureFormat {
    /**
     * Declaration order sets ordinals, so reordering changes ordinal and compareTo results.
     */
    JPG, PNG
}
