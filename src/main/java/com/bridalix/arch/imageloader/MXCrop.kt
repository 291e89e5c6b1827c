/*
 * Empty implementation of IMXCrop; MXImageLoaderImpl passes one instance to every engine create
 * call.
 */
package com.bridalix.arch.imageloader

import com.bridalix.arch.imageloader.protocol.IMXCrop

/**
 * 图片裁剪
 */
class MXCrop : IMXCrop {
    companion object
}
