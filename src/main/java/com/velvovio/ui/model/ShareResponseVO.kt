/*
 * Serializable share result: forwarder, link and floor image info, plus content id and share
 * timestamp.
 */
package com.velvovio.ui.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ShareResponseVO(
    val forwarder: Forwarder?,
    val linkInfo: LinkInfo?,
    val floorImgInfo: FloorImgInfo?,
    //推文内容id
    var contentId: String?,
    //转发时间戳
    var shareT: Long?
): Serializable
