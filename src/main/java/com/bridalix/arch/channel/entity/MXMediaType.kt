package com.bridalix.arch.channel.entity

/**
 * 返回数据类型：0:未知、1:图片、2:视频
 * @param type 数据源类型。
 *              0:    未知，
 *              1:    图片
 *              2:    视频
 * @return value 0:未知类型、1:图片类型、2:视频类型
 */
enum class MXMediaType(val type: Int) {
    /**
     * UNKONW is code 0, the same number ALL uses in MXMediaDataSrcType.
     */
    UNKONW(0),
    IMAGE(1),
    VIDEO(2)
}
