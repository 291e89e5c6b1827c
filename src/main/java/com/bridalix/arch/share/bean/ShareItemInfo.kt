/*
 * Holds a channel's id, image Int and name, all fixed at construction.
 */
package com.bridalix.arch.share.bean

/**
 * 分享渠道
 */
class ShareItemInfo(id: Int, image: Int, name: String) {
    val id: Int = id
    val image: Int = image
    val name: String = name
}
