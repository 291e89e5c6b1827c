package com.bridalix.arch.media.protocol.options

/**
 * 摄像机参数
 */
class MXTakeVideoOptions {

    /**
     * 视频最小限制时长
     */
    var minDuration = 1000

    /**
     * 视频最大限制时长
     */
    var maxDuration = 15000
}
